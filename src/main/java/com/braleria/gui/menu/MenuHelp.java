/*
 * Builds the Help menu. Each constructor labels the menu from a bundle string with mnemonic H.
 * Only the no-argument constructor and the Object constructor fill it through initMenu. initMenu
 * adds an item bound to F1, a separator, and three more items, each with its own action command.
 * setHelpCtx replaces the help context key, which starts as "MainHelp", only with a value that is
 * not blank.
 */
package com.braleria.gui.menu;

import com.braleria.gui.Util.GuiTools;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.AMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

public class MenuHelp
	extends AMenu
{
    //帮助上下文关键字
    private String m_helpCtx = "MainHelp";

    /**
     * Only the Object constructor sets this, so the other two constructors leave it null.
     */
    protected Object m_mainFrame;

    public MenuHelp()
    {
	GuiTools.setMenu(this,
			 BundleData.getString("\u5e2e\u52a9") + "(H)",
			 'H');
	initMenu();
    }

    /**
     * This variant sets only the label and mnemonic, so the menu stays empty until initMenu or add
     * is called.
     */
    public MenuHelp(boolean isView)
    {
	GuiTools.setMenu(this,
			 BundleData.getString("\u5e2e\u52a9") + "(H)",
			 'H');
    }

    public MenuHelp(Object mainFrame)
    {
	m_mainFrame = mainFrame;
	GuiTools.setMenu(this,
			 BundleData.getString("\u5e2e\u52a9") + "(H)",
			 'H');
	initMenu();
    }

    /**创建菜单
     *
     */
    public void initMenu()
    {
	//创建"帮助"菜单
	JMenuItem menuItem = GuiTools.getMenuItem(
	    BundleData.getString("\u5e2e\u52a9\u5185\u5bb9") + "(H)",
	    'H',
	    KeyStroke.getKeyStroke(KeyEvent.VK_F1,
				   0),
			"System");
	// The first item carries the F1 accelerator with no modifier keys and the action command
	// "System".
	menuItem.addActionListener(new java.awt.event.ActionListener()
				   { public void actionPerformed(ActionEvent e)
				     {
				     }
				   });
	add(menuItem);

	// The separator splits the F1 item from the three items that follow it.
	JSeparator line = new JSeparator();
	add(line);


	menuItem = GuiTools.getMenuItem(
	    BundleData.getString("\u7f51\u4e0a\u5e2e\u52a9") + "(O)",
	    'O',
	    null,
	    "OnLine");
	menuItem.addActionListener(new java.awt.event.ActionListener()
	    { public void actionPerformed(ActionEvent e){
	    }
	    });
	add(menuItem);

	menuItem = GuiTools.getMenuItem(
	    BundleData.getString("\u4e0e\u6211\u4eec\u8054\u7cfb") + "(M)",
	    'M',
	    null,
	    "Mail");
	menuItem.addActionListener(new java.awt.event.ActionListener()
	    { public void actionPerformed(ActionEvent e){
	    }
	    });
	add(menuItem);

	menuItem = GuiTools.getMenuItem(
	    BundleData.getString("\u5173\u4e8e") + "(A)",
	    'A',
	    null,
	    "about");
	menuItem.addActionListener(new java.awt.event.ActionListener()
	    { public void actionPerformed(ActionEvent e){
	    }
	    });
	add(menuItem);
    }

    /**设置上下文关键字
     *
     * @param helpCtx String
     */
    public void setHelpCtx(String helpCtx)
    {
	// helpCtx must not be null, because trim is called on it; a value such as "  " trims to length
	// 0 and leaves the previous key in place.
	if      ( helpCtx.trim().length() > 0)
	  m_helpCtx = helpCtx;
    }
}
