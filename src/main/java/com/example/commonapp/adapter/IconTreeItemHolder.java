/*
 * Builds the row view for each node of an AndroidTreeView tree. Leaf nodes get a checkbox, and
 * branch nodes get an expand arrow. Ticking or unticking a leaf first walks up to the node's
 * level-1 ancestor, which is stored in the shared parent field. It then deselects every descendant
 * of that ancestor, applies the new state to the tapped node and posts a TreeNodeCheckEvent on the
 * bus. As a result, at most one node stays selected inside each level-1 branch. toggle and
 * toggleSelectionMode use the views captured in createNodeView, so they depend on that method
 * having run first.
 */
package com.example.commonapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.commonapp.R;
import com.example.commonapp.event.TreeNodeCheckEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.unnamed.b.atv.model.TreeNode;

import java.util.List;

public class IconTreeItemHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {
    private TextView tvValue;
    private ImageView imgLeft;
    private ImageView imgRight;
    private CheckBox checkBox;

    public IconTreeItemHolder(Context context) {
        super(context);
    }

    /**
     * Inflates a fresh view for the node and keeps its child views in this holder's fields for
     * later toggle calls.
     */
    @Override
    public View createNodeView(final TreeNode node, IconTreeItem value) {
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_icon_node, null, false);
        tvValue = (TextView) view.findViewById(R.id.node_value);
        tvValue.setText(value.text);

        imgLeft = (ImageView) view.findViewById(R.id.icon_left);
        imgRight = (ImageView) view.findViewById(R.id.icon_right);
        checkBox = (CheckBox) view.findViewById(R.id.checkbox);

        // Leaves can be ticked but not expanded, so they hide the arrow and show the checkbox.
        // Branches do the reverse.
        if (node.isLeaf()) {
            imgLeft.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);

            // A tap anywhere on a leaf row is forwarded to the checkbox, so it fires the same
            // change listener as a direct tap.
            view.findViewById(R.id.lin_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                checkBox.performClick();
                }
            });
        } else {
            imgLeft.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
        }

        // Level-1 rows get a white background. Rows at any other level get gray.
        if (node.getLevel() == 1) {
            view.findViewById(R.id.lin_item).setBackgroundColor(ContextCompat.getColor(context, R.color.bg_white));
        } else {
            view.findViewById(R.id.lin_item).setBackgroundColor(ContextCompat.getColor(context, R.color.bg_gray));
        }


        // Uses the order clear-then-set: every node under the level-1 ancestor is deselected
        // before this node takes isChecked. If the order were reversed, the tapped node would be
        // cleared too whenever it lies under that ancestor.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Leaves the ancestor in the parent field, which getAllName reads on the next
                // line.
                getNode(node);//获取最顶点
                getAllName(parent);//取消顶点下所有节点的选中

                node.setSelected(isChecked);
                // Re-syncs the box with the node after selectNode has changed other nodes. The
                // value already equals isChecked, so the listener does not fire again.
                checkBox.setChecked(node.isSelected());

                BusProvider.getInstance().post(new TreeNodeCheckEvent());

            }
        });

        // Runs after the listener is attached. For a node that is already selected, the box goes
        // from unchecked to checked, so the listener runs once during view creation: it clears the
        // rest of the branch and posts the event.
        checkBox.setChecked(node.isSelected());

        return view;
    }

    /**
     * Shared between getNode and getAllName, and overwritten on every checkbox change.
     */
    TreeNode parent;

    /**
     * Climbs parents recursively until a level-1 node is reached. For example, a level-3 node
     * moves to its level-2 parent, then to that node's level-1 parent, and stops. It also stops if
     * a parent is null.
     */
    private void getNode(TreeNode mNode) {
        if (mNode.getLevel() == 1) {
            parent = mNode;
        } else {
            parent = mNode.getParent();
            if (parent != null && parent.getLevel() != 1) {
                getNode(parent);
            }
        }
    }

    /**
     * 取消当前节点下所有子节点的选中
     */
    private void getAllName(TreeNode parent) {
        // Depth-first walk that deselects each child through the tree view and then recurses into
        // it. Leaves end the recursion because their child list is empty.
        List<TreeNode> children = parent.getChildren();
        if (!children.isEmpty()) {
            for (TreeNode node : children) {
                getTreeView().selectNode(node,false);
                getAllName(node);
            }
        }
    }

    @Override
    public void toggle(boolean active) {
        // Called when the node expands or collapses. Expanded shows the down arrow, and collapsed
        // shows the right arrow.
        imgLeft.setImageResource(active ? R.drawable.icon_bottom_arrow : R.drawable.icon_right_arrow);
    }

    @Override
    public void toggleSelectionMode(boolean editModeEnabled) {

        // Sets the checkbox from the node's selection flag held in mNode, the holder's node from
        // the base class.
        checkBox.setChecked(mNode.isSelected());
    }


    /**
     * Value bound to each node. Only text is displayed here, while id travels with the node for
     * callers.
     */
    public static class IconTreeItem {
        public String text;

        public String id;

        public IconTreeItem(String text, String id) {
            this.text = text;
            this.id = id;
        }
    }
}
