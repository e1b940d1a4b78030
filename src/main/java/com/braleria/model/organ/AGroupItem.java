package com.braleria.model.organ;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class AGroupItem {
    public String getCode() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getKeyID() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public GroupUserLnkModel getLnkUser() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public String getMemo() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public String getName() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public String getNetIP() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getTypeGroup() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public GroupUserModel getUser() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void save() throws Exception {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setCode(String p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setMemo(String p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setName(String p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setNetIP(String p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setState(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setTypeGroup(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
