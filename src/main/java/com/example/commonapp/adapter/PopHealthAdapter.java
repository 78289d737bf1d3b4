/*
 * Binds HealthReportBean data to rows that each hold a picker wheel, in one of two modes picked by
 * setType. With type 1 the whole list collapses into a single row whose wheel lists every item's
 * name, and the chosen index is posted as a HealthPopEvent on the app bus. With any other type
 * each item gets its own row whose wheel lists that item's children, starting from the middle
 * child or from the values named in the item's remark. In both modes whetherSelected on the beans
 * is rewritten so that exactly one entry in the wheel's list reads "Y" and it matches the wheel
 * position. setType must be called before the list is shown, because getItemCount, convert and the
 * selection listener all read it.
 */
package com.example.commonapp.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.example.commonapp.R;
import com.example.commonapp.bean.HealthReportBean;
import com.example.commonapp.event.HealthPopEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.utils.Constant;

public class PopHealthAdapter extends BaseQuickAdapter<HealthReportBean, BaseViewHolder> {

    /**
     * Mode flag. A value of 1 gives the single-wheel mode; 0 or any other value gives one wheel
     * per item.
     */
    private int type;

    public PopHealthAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // In mode 1 the adapter reports exactly one row, whatever the data size, so convert runs
        // only for position 0 and that row's wheel carries the whole data list.
        if (type == 1) {
            return 1;
        } else {
            return super.getItemCount();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final HealthReportBean item) {
        WheelView wheelView = helper.getView(R.id.wheelview);

        wheelView.setTextColorOut(Color.parseColor("#999999"));//文字颜色
        wheelView.setTextSize(22);//文字大小
        wheelView.setDividerColor(Color.parseColor("#FFC90E"));//分割线颜色
        wheelView.setTextColorCenter(Color.parseColor("#222222"));//选中文字颜色
        wheelView.setLineSpacingMultiplier(2);
        wheelView.setCyclic(false);
        // In single-wheel mode the row label uses the first item's title, and the wheel is backed
        // by the full data list, showing each bean's name.
        if (type == 1) {
            helper.setText(R.id.tv_name, item.title);
            wheelView.setAdapter(new ArrayWheelAdapter(getData()) {
                @Override
                public Object getItem(int index) {
                    return getData().get(index).name;
                }

                @Override
                public int getItemsCount() {
                    return super.getItemsCount();
                }
            });
            Constant.print(helper.getAdapterPosition() + "选中" + item.name);

            HealthReportBean selected = null;
            // Restores a stored choice. For data [A, B, C] with B marked "Y", the wheel moves to
            // index 1, every bean is reset to "N" and B is set back to "Y". HealthPopEvent(1) is
            // then posted so listeners learn the position without any scrolling.
            for (HealthReportBean bean : getData()) {//获取选中的
                if ("Y".equals(bean.whetherSelected)) {
                    selected = bean;
                    break;
                }
            }
            if (selected != null) {
                wheelView.setCurrentItem(getData().indexOf(selected));
                for (HealthReportBean bean : getData()) {//重置
                    bean.whetherSelected = "N";
                }
                getData().get(getData().indexOf(selected)).whetherSelected = "Y";
                BusProvider.getInstance().post(new HealthPopEvent(getData().indexOf(selected)));
            }
        } else {
            helper.setText(R.id.tv_name, item.name);
            wheelView.setAdapter(new ArrayWheelAdapter(item.children) {
                @Override
                public Object getItem(int index) {
                    return item.children.get(index).name;
                }

                @Override
                public int getItemsCount() {
                    return super.getItemsCount();
                }
            });
            //默认选中中间项，再按备注选中已有的值
            wheelView.setCurrentItem(item.children.size() / 2);
            // Every child whose name equals one of the "/"-separated remark parts moves the wheel,
            // so the last match in children order wins. For children [A, B, C, D] and remark
            // "D/B", the wheel starts at 4/2 = 2, moves to 1 for B, then to 3 for D.
            for (HealthReportBean bean : item.children) {
                if (!TextUtils.isEmpty(item.remark)) {
                    String[] split = item.remark.split("/");
                    for (String line : split) {
                        if (line.equals(bean.name)) {
                            wheelView.setCurrentItem(item.children.indexOf(bean));
                            break;
                        }
                    }
                }
            }
        }
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                Constant.print("2选择" + item.children.size());
                // On a scroll, single-wheel mode resets the whole list, marks the chosen index and
                // posts it. Per-item mode only rewrites the children of this row's item.
                if (type == 1) {
                    for (HealthReportBean bean : getData()) {
                        bean.whetherSelected = "N";
                    }
                    getData().get(index).whetherSelected = "Y";
                    BusProvider.getInstance().post(new HealthPopEvent(index));
                } else {
                    for (HealthReportBean bean : item.children) {
                        bean.whetherSelected = "N";
                    }
                    item.children.get(index).whetherSelected = "Y";
                }
            }
        });

        // Records whatever the wheel shows after binding, such as the middle default, as the
        // single "Y" entry, so the beans match the display even if the user never scrolls.
        if (type == 1) {
            for (HealthReportBean bean : getData()) {
                bean.whetherSelected = "N";
            }
            getData().get(wheelView.getCurrentItem()).whetherSelected = "Y";
        } else {
            for (HealthReportBean bean : item.children) {
                bean.whetherSelected = "N";
            }
            item.children.get(wheelView.getCurrentItem()).whetherSelected = "Y";
        }
    }
}
