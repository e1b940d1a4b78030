/*
 * Checked exception raised when an image can't be read, with an optional message.
 */
package com.braleria.gui.Util;

/**
 *
 *  类描述：
 *      读取图片失败时，抛出这个例外
 */
public class ReadImageException extends Exception
{
    public ReadImageException(String msg)
    {
        super(msg);
    }

    public ReadImageException()
    {
    }
}
