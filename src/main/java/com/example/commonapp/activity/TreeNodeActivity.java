/*
 * Shows a department tree built from the AddUserBean list passed as the "data" extra and lets the
 * user select nodes. It returns the selected names joined with "/" and their ids. initDate turns
 * each top-level bean into a node, and fillFolder adds descendants recursively. TreeNodeCheckEvent
 * keeps the done button enabled only while something is selected, and onViewClicked collects the
 * selection in the tree's order and finishes with RESULT_OK.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.IconTreeItemHolder;
import com.example.commonapp.bean.AddUserBean;
import com.example.commonapp.event.TreeNodeCheckEvent;
import com.example.commonapp.utils.Constant;
import com.squareup.otto.Subscribe;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TreeNodeActivity extends BaseActivity implements TreeNode.TreeNodeClickListener {

    private AndroidTreeView tView;
    StringBuilder nameBuilder;
    private List<AddUserBean> list = new ArrayList<>();
    private List<String> idList = new ArrayList<>();

    @BindView(R.id.btn_done)
    Button btnDone;
    @Override
    public int getLayoutID() {
        return R.layout.activity_tree_node;
    }

    @Subscribe
    public void onTreeNodeCheckEvent(TreeNodeCheckEvent treeNodeCheckEvent){
      // Relies on tView, which initDate creates.
      btnDone.setEnabled(!tView.getSelected().isEmpty());
    }

    @Override
    public void initDate() {
    setTitle(getIntent().getStringExtra("name"));

        final ViewGroup containerView = findViewById(R.id.container);

       // The "data" extra must hold a non-null list of AddUserBean. An empty list gives a tree
       // with only the root.
       list= (List<AddUserBean>) getIntent().getSerializableExtra("data");

        TreeNode root = TreeNode.root();


        for (AddUserBean bean:list) {

            // Each node stores the department name and id, which are read back from getSelected on
            // done.
            TreeNode folder = new TreeNode( new IconTreeItemHolder.IconTreeItem(bean.deptName,bean.deptId));
            if (bean.children!=null) fillFolder(folder,bean.children);
            root.addChildren(folder);
        }




        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        tView.setDefaultNodeClickListener(this);
        tView.setDefaultViewHolder(IconTreeItemHolder.class);
        // Selection mode is what makes getSelected return the user's picks.
        tView.setSelectionModeEnabled(true);

        tView.expandLevel(1);

        containerView.addView(tView.getView());
    }


    /**
     * Walks children depth-first, adding each as a child of parent before its own children. Nodes
     * whose children are null or empty stay leaves.
     */
    private void fillFolder(TreeNode parent, List<AddUserBean.MiddleBean> children) {
        for (AddUserBean.MiddleBean file : children) {
            TreeNode nodeItem = new TreeNode(new IconTreeItemHolder.IconTreeItem(file.deptName,file.deptId));

            parent.addChild(nodeItem);
            if (file.children!=null&&file.children.size()>0){
                fillFolder(nodeItem, file.children);
            }
        }
    }


    @Override
    public void onClick(TreeNode node, Object value) {

    }

    @OnClick(R.id.btn_done)
    public void onViewClicked() {
       // With nothing selected, a toast is shown and the screen stays open.
       if (tView.getSelected().isEmpty()){
           Constant.showToast("请至少选择一项");
       }else {
            nameBuilder=new StringBuilder();
            idList.clear();
           // Selections A, B and C give "A/B/C" and the ids in the same order. Only the last item
           // is appended without a trailing "/".
           for (int i = 0; i <tView.getSelected().size() ; i++) {
               if (i!=tView.getSelected().size()-1){
                   idList.add(((IconTreeItemHolder.IconTreeItem) tView.getSelected().get(i).getValue()).id);
                   nameBuilder.append(((IconTreeItemHolder.IconTreeItem) tView.getSelected().get(i).getValue()).text+"/") ;
               }else {
                   idList.add(((IconTreeItemHolder.IconTreeItem) tView.getSelected().get(i).getValue()).id);
                   nameBuilder.append(((IconTreeItemHolder.IconTreeItem) tView.getSelected().get(i).getValue()).text) ;
               }

           }
           // idList is an ArrayList, so it can travel as a Serializable extra under "ids".
           setResult(RESULT_OK,new Intent().putExtra("name",nameBuilder.toString()).putExtra("ids", (Serializable) idList));
           finish();
       }

    }
}
