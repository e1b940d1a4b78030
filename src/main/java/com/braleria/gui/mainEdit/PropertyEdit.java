/*
 * Builds a dialog that shows a GeneralEdit panel for one editable element in the center and a
 * right-aligned button strip at the bottom. The constructor sets up the content pane, creates the
 * edit panel, lays out both parts through jbInit, and then shows the dialog centered, so
 * constructing it is enough to display it. dispose and finalize clear the held references before
 * handing off to JDialog.
 */
package com.braleria.gui.mainEdit;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.panel.EditSimple;
import com.braleria.model.panel.IEditElement;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class PropertyEdit
	extends JDialog
{
	private JPanel curPanel;
	private JPanel generalPanel;

	private IEditElement m_element;

	//Construct the dialog
	public PropertyEdit(JFrame parent, boolean modal,
		IEditElement element, EditSimple editPanel)
	{
		super(parent, modal);
		setTitle(BundleData.getString("\u5c5e\u6027\u7f16\u8f91"));
		m_element = element;
		curPanel = (JPanel)this.getContentPane();
		curPanel.setLayout(new BorderLayout());

		curPanel.setPreferredSize(new Dimension(430, 330));
		// generalPanel must exist before jbInit runs, because jbInit adds it to the center region.
		generalPanel = new GeneralEdit(m_element,editPanel);
		//Add components
		jbInit();
		// With DISPOSE_ON_CLOSE, closing the window calls the overridden dispose below, just as
		// the button does.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		GuiUtil.showCenterScreen(this);
	}

	/**
	 * 析构函数
	 */
	public void dispose(){
		// The held references are cleared first, and then JDialog releases its window resources.
		generalPanel = null;
		curPanel = null;
		m_element = null;
		super.dispose();
	}

	protected void finalize() throws Throwable {
		generalPanel = null;
		curPanel = null;
		m_element = null;
		super.finalize();
	}

	private JPanel getButtonPanel()
	{
		JPanel panel = new FPanel();
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		// The button's listener only calls dispose, and nothing here reads values back from the
		// edit panel.
		JButton button = new CommButton(BundleData.getString("\u786e\u5b9a"),"Ok",'K');
		button.setName("Ok");
		button.setSize(100, 20);
		button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				dispose();
			}
		});
		panel.add(button);
		return panel;
	}

	private void jbInit()
	{
		curPanel.add(generalPanel, BorderLayout.CENTER);
		curPanel.add(getButtonPanel(), BorderLayout.SOUTH);
	}
}
