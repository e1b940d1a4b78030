/*
 * Date editor that shows and reads only a time of day in the HH:mm:ss pattern.
 */
package com.braleria.gui.element.editElement;

/**
 * 时间编辑，格式 "HH:mm:ss"，值为 Date。
 */
public class TimeEdit extends DateEdit {
    public TimeEdit() {
        super("HH:mm:ss");
    }
}
