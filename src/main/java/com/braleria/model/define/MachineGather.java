package com.braleria.model.define;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class MachineGather {
    public static Vector getAllMachines() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
