/*
 * Builds and links the tab panels of a master-detail form. setMenuPanels creates the master model
 * and one AListModel per detail definition, maps each to its definition item, and builds an APanel
 * for each when a frame is given. When a tab is chosen, getPanel runs changeTab, which calls
 * changeRow for every earlier tab. changeRow copies linked field values from the earlier list into
 * the new list's find condition and edit defaults. changeTab then reloads the chosen panel unless
 * it is the master. Tab index 0 is the master, and tab n is detail row n-1.
 */
package com.braleria.gui.multForm;

import com.braleria.gui.listPanel.APanel;
import com.braleria.gui.panel.FormFactory;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.EditUtil;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.listModel.AListMultLnkItem;
import com.braleria.model.listModel.AListMultLnkModel;
import com.braleria.model.listModel.AListmultItem;
import com.braleria.model.listModel.ListField;
import com.braleria.model.other.MultListModel;
import com.braleria.model.refAndFind.FindFieldModel;
import com.braleria.model.refAndFind.FindModel;

import java.util.Vector;

public class MultListModelGui extends MultListModel
{
  private MultListFrame m_frame = null;
	private com.braleria.model.listModel.AListModel m_listModel = null;
	private com.braleria.model.listModel.AListmultlModel multModel = null;
	/**
	 * The keys are the items from setMenuPanels, including a new item made for the master, so
	 * getListModel reaches the master through m_listModel instead of this map.
	 */
	private java.util.Map m_lists = new java.util.HashMap(2);
	/**
	 * Panels are stored in tab order, and position 0 is always the master panel.
	 */
	private Vector m_multPanels = new java.util.Vector(10);
	private IVisit m_visit = null;

  /**
   * 构造函数
   * @param frame MultListFrame
   * @param listModel AListModel
   */
	public MultListModelGui(MultListFrame frame, AListModel listModel,IVisit visit)
	{
      super(listModel,visit);
	  m_frame = frame;
	  m_visit = visit;
	  m_listModel = listModel;
	  setMenuPanels();
	}

  /**根据列表ID创建AListModel
   * @param listID int
   * @param systemID int
   * @return AListModel
   */
  private AListModel RefToList(int listID, int systemID)
	{
	  // Each detail model is created with autoLoad off; refurbishData in changeTab is where a
	  // detail panel is reloaded when its tab is chosen.
	  AListModel model = new AListModel(listID,systemID,m_visit);
	  model.setVisit(m_visit);
	  model.setAutoLoad(false);
	  return model;
	}

    /**
     * 如果采用自带查询面板，则跳转时自动更改查询条件
     * @param oldListModel AListModel
     * @param newListModel AListModel
     * @param selectIndex int
     */
    public void changeRow(AListModel oldListModel,AListModel newListModel,int selectIndex)
    {
        // The link definitions always come from the master's multi model, whichever pair of lists
        // is being linked.
        AListMultLnkModel lnkModel = m_listModel.getMultModel().getLnkModel();
        FindModel newFindModel = newListModel.getFindCondition();
        int count = lnkModel.getRowCount();
        AListMultLnkItem item = null;
        EditField field = null ,field2 = null;
        FindFieldModel findField = null;
        for (int i =0; i < count; i++)
        {
            item = lnkModel.getField(i);
            // A link applies only from the old list to the new one; with old key 10 and new key
            // 20, a link from 10 to 20 is used, but one from 20 to 10 is skipped.
            if (item.getTargetListID() == newListModel.getKeyID() &&
                    oldListModel.getKeyID() == item.getListFromID() )
            {
                field = null;
                int listIDField = item.getListFieldID();
                // A list field ID of 0 or below means the link has no source field, so value stays
                // null.
                if (listIDField > 0){
                    ListField listField = oldListModel.getListField(listIDField);
                    if (null != listField )
                        field = oldListModel.getEditOperationModel().getEditModel().
                                getField(listField.getEditFieldName());
                }
                Object value = null;
                if(field != null)
                    value = field.getValue();
                int findFieldID = item.getFindFieldID();
                if (findFieldID > 0 && null != newFindModel){
                    String findName = item.getFindField();
                    findField = newFindModel.getField(findName);
                    if (findField != null){
                        // When no source value is found, the find default becomes "-1", which
                        // replaces any default left from an earlier tab switch.
                        if (value != null)
                          findField.setDefault(value.toString()); //保证更新后的数据为最新
                        else
                          findField.setDefault("-1");
                      }
                }

                // The second target is the new list's edit field, found through the linked list
                // field's form ID. It gets the value's display form as its default, and a null
                // value leaves that default unchanged.
                listIDField = item.getListFieldIDTo();
                ListField listField = null;
                if (listIDField > 0){
                    listField = newListModel.getListField(listIDField);
                    if (null != listField){
                        //关联表单据
                        int formID = listField.getEditFieldID();
                        field2 = newListModel.getEditOperationModel().getEditModel().
                                getFieldFormID(formID);
                        if (value != null && field2 != null)
                            field2.setDefalut(EditType.getDisplayValue(value));
                    }
                }
            }
        }
        // Runs once after all matching links are applied: it initialises the new list's edit
        // defaults with its context and connection name, and then sets the find model's default
        // value to null.
        EditUtil.setInitDefaultValue(newListModel.getEditOperationModel().
                                     getEditModel().getFields(),newListModel.getCtx(),
                                     newListModel.getConnName());
        if (null != newFindModel)
            newFindModel.setDefaultValue(null);
    }
    private void changeTab(APanel oldPanel, APanel newPanel, int selectIndex)
    {
        AListModel oldListModel = oldPanel.getAListModel();
        AListModel newListModel = newPanel.getAListModel();
        changeRow(oldListModel,newListModel,selectIndex);
    }
	private void changeTab(int index,int selectIndex)
	{
	    APanel newPanel = (APanel)m_multPanels.get(index);
	    APanel oldPanel = null;
	    // Every earlier tab feeds the new tab in order; for index 2, tab 0 is applied and then tab
	    // 1, so tab 1 wins when both link to the same field.
	    for (int i = 0 ; i < index; i++)
	    {
	        oldPanel = (APanel)m_multPanels.get(i);
	        changeTab(oldPanel,newPanel,selectIndex);
	    }
	    // The master tab at index 0 is never reloaded here; detail tabs reload so the new defaults
	    // take effect.
	    if (index > 0)
	      newPanel.refurbishData(true);
	}
  protected void finalize() throws Throwable
  {
    multModel = null;
    m_lists = null;
	m_listModel = null;
	m_frame = null;
	m_multPanels = null;
	super.finalize();
  }

	/**获得AListModel
	 * @param index int
	 * @return AListModel
	 */
	public AListModel getListModel(int index)
	{
	  // Index 0 returns the master model; other indexes drop by one because multModel has no
	  // master row, so tab 2 maps to detail row 1.
	  if ( index == 0)
	    return m_listModel;
	  //去掉主表
	  index--;
	  AListmultItem item = multModel.getField(index);
	  return (AListModel)m_lists.get(item);
	}

    public Vector getMultPanels()
    {
        return m_multPanels;
    }

	/**获得APanel
     * 从前面的APanel向当前面板传递关联值
	 * @param index int
	 * @return APanel
	 */
	public APanel getPanel(int index)
	{
	   // This holds the selected column of the panel's table, or -1 when the panel has no table
	   // panel.
	   int selectIndex = -1;  //当前表中当前选择字段
	    APanel newPanel = (APanel)m_multPanels.get(index);
        if (null != newPanel.getTablePanel()){
            selectIndex = newPanel.getTablePanel().
                        getTable().getSelectedColumn();
        }
        changeTab(index,selectIndex);
        return newPanel;
	}

	/**设置AListModel
	 */
	private void setMenuPanels()
	{
	    APanel panel = null;
	    multModel = m_listModel.getMultModel();
	    int count = multModel.getRowCount();
	    AListmultItem item = null;
	    AListModel model = null;

	    // Starting at -1 puts the master first, so panel positions and map entries line up with
	    // getListModel's indexes.
	    for (int i = -1; i < count;i++ )
	    {
	        if (  i == -1 ) //主表
	        {
	            model = m_listModel;
	            // The master has no row in multModel, so an item is built here from the master
	            // model's system ID, title and key ID.
	            item = new AListmultItem();
                item.setSystemIDList(this.m_listModel.getSystemID());
	            item.setTitle(model.getTitle());
	            item.setListTargetID(model.getKeyID());
	        }
	        else
	        {
	            item = multModel.getField(i);
	            model = RefToList(item.getListTargetID(),
                                     item.getSystemIDList());
	        }
	        m_lists.put(item,model);
	        // Without a frame, the models are still created and mapped, but no panels are added,
	        // so getMultPanels returns an empty vector.
	        if (null != m_frame)
	        {
	            panel = FormFactory.getAPanel(
	                    m_frame, model, true, true);
	            panel.setTitle(item.getTitle());
	            m_multPanels.add(panel);
	        }
	    }
	}
}
