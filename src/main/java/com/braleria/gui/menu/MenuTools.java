/*
 * Builds the Tools menu for a given window. Two items turn Swing tooltips on or off through the
 * shared ToolTipManager. A third item opens a modal PLAFEditDialog owned by that window. Both
 * constructors set the label and mnemonic T, but only the single-argument one calls initMenu, so
 * the boolean variant leaves the menu empty. The window is kept so setFontColor can choose the
 * dialog constructor that matches its owner type.
 */
package com.braleria.gui.menu;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.plaf.PLAFEditDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.AMenu;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.ToolTipManager;

public class MenuTools
	extends AMenu
{
  private ButtonGroup themesMenuGroup = new ButtonGroup();

  /**
   * This is the owner window for the dialog opened by setFontColor; that method accepts only a
   * JFrame or a JDialog.
   */
  private Window win;

	public MenuTools(Window win,boolean isView)
  {
    this.win = win;
	  GuiTools.setMenu(this,BundleData.getString("\u5de5\u5177") + "(T)",'T');

  }

  public MenuTools(Window win)
  {
	  this.win = win;
	  GuiTools.setMenu(this,BundleData.getString("\u5de5\u5177") + "(T)",'T');
	  initMenu();
  }

  protected void finalize() throws Throwable
  {
	  themesMenuGroup = null;
    win = null;
	  super.finalize();
  }

  /**创建菜单
   *
   */
  public void initMenu()
  {

    JMenuItem menuItem1 = GuiTools.getMenuItem("ToolTipOn(O)",
                                               'O',
                                               null,
							                                 "ToolTipOn");
	  menuItem1.addActionListener(new java.awt.event.ActionListener()
			  {
				  public void actionPerformed(java.awt.event.ActionEvent e)
				  {
					  // ToolTipManager.sharedInstance is one instance for the whole application,
					  // so this switch affects tooltips in every window, not just win.
					  ToolTipManager.sharedInstance().setEnabled(true);

				  }
			  });
    add(menuItem1);

	  JMenuItem menuItem2 = GuiTools.getMenuItem("ToolTipOff(F)",
			  'F',
			  null,
			  "ToolTipOff");
	  menuItem2.addActionListener(new java.awt.event.ActionListener()
			  {
				  public void actionPerformed(java.awt.event.ActionEvent e)
				  {
           // This disables tooltips everywhere until the ToolTipOn item is chosen again.
           ToolTipManager.sharedInstance().setEnabled(false);
				  }
			  });
	  add(menuItem2);

    JMenuItem menuItem3 =  GuiTools.getMenuItem(
        BundleData.getString("\u5b57\u4f53\u989c\u8272\u8bbe\u7f6e") + "(C)",
        'C',
        null,
        null);
    // The listener runs setFontColor each time the item is chosen, so each click creates a new
    // dialog.
    menuItem3.addActionListener(new java.awt.event.ActionListener()
                                { public void actionPerformed(ActionEvent e)
                                  { setFontColor();}
                                });
	  add(menuItem3);
  }

  private void setFontColor(){
     // Picks the PLAFEditDialog constructor by the runtime type of win. Any window that is not a
     // JFrame goes through the JDialog cast, so win must be a JFrame or JDialog, or the cast
     // throws ClassCastException.
     if(win instanceof javax.swing.JFrame)
       new PLAFEditDialog(
           (javax.swing.JFrame)win,true);
     else
       new PLAFEditDialog(
           (javax.swing.JDialog)win,true);
  }
}
