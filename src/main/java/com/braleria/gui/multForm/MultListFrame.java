/*
 * Shows a master-detail document as a tabbed frame with one tab per APanel supplied by
 * MultListModelGui. The frame's menu bar follows the selected tab. getMultPanel builds the tabs
 * and installs tab 0's menu bar right away. It then routes each tab change through changedTab,
 * which fetches the panel from the model; that fetch also passes linked values into the panel
 * before its menu bar is shown.
 */
package com.braleria.gui.multForm;

import com.braleria.gui.listPanel.APanel;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.listModel.AListModel;

import java.util.Vector;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

/**主从表单据
 * 功能: 主从表单据窗口
 */
public class MultListFrame extends ArchesFrame{
	private javax.swing.JPanel curPanel;
	private javax.swing.JTabbedPane jTabAdvance = null;
	private com.braleria.model.listModel.AListModel m_listModel = null;
	private com.braleria.gui.multForm.MultListModelGui multModel = null;

	/**
	 * 构造函数
	 * @param listModel AListModel
	 */
	public MultListFrame(AListModel listModel)
	{
		// Any failure while building the tabs is logged and swallowed, so the frame stays with
		// whatever content was added before the error.
		try
		{
			m_listModel = listModel;
			this.setTitle(listModel.getTitle());
			curPanel = (javax.swing.JPanel)this.getContentPane();

			curPanel.add(getMultPanel(), java.awt.BorderLayout.CENTER);

		}
		catch (Exception e){
			Log.error("MultListFrame",e);
		}
	}

	/**
	 * 窗口发生了变化
	 * @param index int
	 */
	private void changedTab(int index)
	{
		//清除菜单条内容
	    this.setJMenuBar(null);
	    // getPanel does more than return the panel: it copies linked values from earlier tabs into
	    // this one and reloads detail tabs.
	    APanel panel = multModel.getPanel(index);
		this.setJMenuBar(panel.getMyMenuBar());
	}

	public void disposePanel()
	{

	}

	public void exitDialog()
	{
		this.m_listModel = null;
	}

	//get mult Panel
	private javax.swing.JTabbedPane getMultPanel()
	{
	  jTabAdvance = new javax.swing.JTabbedPane();
	  jTabAdvance.setTabPlacement(JTabbedPane.TOP);
	  // m_listModel must already be set here, because the model reads its visit and its multi-list
	  // definition; the constructor assigns it first.
	  multModel = new MultListModelGui(this,m_listModel,this.m_listModel.getVisit());
	  APanel panel;
	  Vector panels = multModel.getMultPanels();
	  for (int i = 0, j = panels.size();i < j; i++)
	  {
	    panel = (APanel)panels.get(i);
	    jTabAdvance.addTab(panel.getTitle(),panel);
	  }
	  // This runs before the change listener is attached, so tab 0's menu bar and linked defaults
	  // are set up without a change event.
	  changedTab(0);
	  jTabAdvance.setBorder(ABorder.getABorder());
	  jTabAdvance.addChangeListener(new javax.swing.event.ChangeListener(){
		  public void stateChanged(ChangeEvent e){
			  // The selected index matches positions in the model's panel vector, because the tabs
			  // were added in that vector's order.
			  int index = ((javax.swing.JTabbedPane)e.getSource()).getSelectedIndex();
			  changedTab(index);
		  }

	  });
	  panels = null;
	  return jTabAdvance;
	}

}
