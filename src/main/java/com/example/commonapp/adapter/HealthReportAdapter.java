/*
 * Binds a health questionnaire in which each HealthReportBean is a question and its children are
 * the answer tags. With type 1 the row is a read-only summary of the chosen answer's remark. With
 * any other type it becomes a TagFlowLayout selector, whose clicks rewrite each child's
 * whetherSelected flag, plus an EditText whose watcher writes the free-text remark back into the
 * children. The bean list itself therefore holds the user's answers.
 */
package com.example.commonapp.adapter;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.HealthReportBean;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.GlideUtil;
import com.example.commonapp.utils.TextChangedUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.Set;

public class HealthReportAdapter extends BaseQuickAdapter<HealthReportBean, BaseViewHolder> {

    /**
     * 1 selects the read-only summary layout; every other value selects the editable tag layout.
     */
    private int type;

    public HealthReportAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HealthReportBean item) {
        GlideUtil.loadImage(mContext, item.images, (ImageView) helper.getView(R.id.img_photo));
        helper.setText(R.id.tv_name, item.name);

        if (type == 1) {
            // Copies the remark of each selected child onto the question, so when several are
            // marked "Y" the last one in list order wins. With none selected, the question keeps
            // its own remark.
            for (HealthReportBean bean : item.children) {
                if ("Y".equals(bean.whetherSelected)) {
                    item.remark = bean.remark;
                    Constant.print(bean.name + "经济" + bean.remark);
                }
            }
            helper.setText(R.id.tv_content, item.remark);
            helper.setVisible(R.id.view_line, helper.getAdapterPosition() != getItemCount() - 1);
        } else {

            final TagFlowLayout mFlowLayout = helper.getView(R.id.id_flowlayout);

            // Only one tag at a time can be selected when either flag is "Y"; -1 lets the flow
            // layout accept any number of tags.
            if ("Y".equals(item.multipleChoice) || "Y".equals(item.notAvailable)) {
                mFlowLayout.setMaxSelectCount(1);

            } else {

                mFlowLayout.setMaxSelectCount(-1);

            }


            mFlowLayout.setAdapter(new TagAdapter<HealthReportBean>(item.children) {
                @Override
                public View getView(FlowLayout parent, int position, HealthReportBean bean) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout, mFlowLayout, false);
                    tv.setText(bean.name);
                    return tv;
                }
            });
            EditText etOther = helper.getView(R.id.et_other);
            // The watcher from this recycled EditText's previous bind is kept in its tag. It is
            // removed before the text is reset; otherwise the setText calls below would write into
            // the previous question's children.
            Object oldWatcher = etOther.getTag(R.id.et_other);
            if (oldWatcher instanceof TextChangedUtil) {
                etOther.removeTextChangedListener((TextChangedUtil) oldWatcher);
            }
            helper.setGone(R.id.lin_input, false);
            helper.setText(R.id.et_other, "");
            final Set<Integer> hashSet = new HashSet<>();
            // Rebuilds the selection from the beans. The input row follows the last selected child
            // in list order and opens with that child's remark when its remarkStatus is "Y".
            for (int i = 0; i < item.children.size(); i++) {

                if ("Y".equals(item.children.get(i).whetherSelected)) {
                    Constant.print(item.children.get(i).id+"选中"+item.children.get(i).name);

                    hashSet.add(i);
                    if ("Y".equals(item.children.get(i).remarkStatus)) {
                        helper.setGone(R.id.lin_input, true);
                        helper.setText(R.id.et_other, item.children.get(i).remark);

                    } else {
                        helper.setGone(R.id.lin_input, false);
                        helper.setText(R.id.et_other, "");
                    }

                }
            }
            mFlowLayout.getAdapter().setSelectedList(hashSet);
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                // Runs after the layout has already toggled the tapped tag, so getSelectedList
                // holds the new state. If that tap cleared the only selected tag, the tag is
                // selected again, so an answer never goes empty.
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    //判断当前是否都为取消
                    if (mFlowLayout.getSelectedList().size() == 0) {
                        item.children.get(position).whetherSelected = "Y";
                        hashSet.clear();
                        hashSet.add(position);
                        mFlowLayout.getAdapter().setSelectedList(hashSet);
                    }

                    //新点击的为特殊值（无/不详）
                    if ("Y".equals(item.children.get(position).notAvailable)) {
                        //清空原选择，选择新的
                        hashSet.clear();
                        hashSet.add(position);
                        mFlowLayout.getAdapter().setSelectedList(hashSet);
                    } else {

                        //新点击的为正常值 ，判断原来选择的是否有特殊值，有则删除
                        hashSet.clear();
                        Constant.print("选中的" + hashSet.size());
                        // Keeps every still-selected tag except the none/unknown ones. For
                        // example, with {无} selected, tapping B leaves {无, B} in the layout, and
                        // this reduces it to {B}.
                        for (Integer integer : mFlowLayout.getSelectedList()) {
                            if (!"Y".equals(item.children.get(integer).notAvailable)) {
                                hashSet.add(integer);
                            }
                        }
                        mFlowLayout.getAdapter().setSelectedList(hashSet);
                    }

                    // The beans are rewritten from hashSet so the data matches what the layout now
                    // shows.
                    for(HealthReportBean bean:item.children){
                        bean.whetherSelected="N";
                    }
                    for(Integer integer:hashSet){
                        item.children.get(integer).whetherSelected="Y";
                    }

                    Constant.print("choose:" + hashSet.toString());

                    // If any selected tag takes a remark, the current input text is stored on the
                    // tapped tag and the input row opens; otherwise the row is hidden.
                    for (Integer integer : mFlowLayout.getSelectedList()) {

                        if ("Y".equals(item.children.get(integer).remarkStatus)) {
                            item.children.get(position).remark = Constant.getTv((TextView) helper.getView(R.id.et_other));
                            helper.setGone(R.id.lin_input, true);
                            break;
                        } else {
                            helper.setGone(R.id.lin_input, false);
                        }

                    }
                    if (mFlowLayout.getSelectedList().size() == 0) {
                        helper.setGone(R.id.lin_input, false);
                    }

                    return true;
                }
            });


            TextChangedUtil watcher = new TextChangedUtil() {
                @Override
                public void afterTextChanged(Editable s) {
                    //遍历
                    for(HealthReportBean bean:item.children){
                        if("Y".equals(bean.remarkStatus)){
                            bean.remark=s.toString();
                        }
                    }
                }
            };
            etOther.addTextChangedListener(watcher);
            // Stored under the EditText's own id so the next bind of this view can find and remove
            // it.
            etOther.setTag(R.id.et_other, watcher);
        }


    }
}
