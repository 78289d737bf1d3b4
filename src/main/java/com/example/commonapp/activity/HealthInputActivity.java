/*
 * Collects one health reading of the kind named by the "bodytype" intent extra, checks it, and
 * posts it to the server for the user in the "userpk" extra. initDate uses that extra to fill the
 * date and time with the current moment, show the input rows and radio group the type needs, and
 * set labels, hints and number input types. checkStatus turns the done button on only when the
 * required fields are filled. On done, onViewClicked checks sign, time and per-type ranges, then
 * calls the matching add method. That method sends a JSON body through AsyncTaskForPost with a
 * message numbered 101, and handlMessage reads the outcome of that message.
 */
package com.example.commonapp.activity;

import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.event.RefreshEvent;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Implements OnCheckedChangeListener so that the radio group, when initDate wires it up for "血糖",
 * "心率" and "血脂", writes its choice into status.
 */
public class HealthInputActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.et_input2)
    EditText etInput2;
    @BindView(R.id.tv_unit2)
    TextView tvUnit2;
    @BindView(R.id.et_input3)
    EditText etInput3;
    @BindView(R.id.tv_unit3)
    TextView tvUnit3;
    @BindView(R.id.et_input4)
    EditText etInput4;
    @BindView(R.id.tv_unit4)
    TextView tvUnit4;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;


    /**
     * Pickers are built once in initDate and shown on a click of tv_date or tv_time; the null
     * checks there guard a click before they exist.
     */
    private TimePickerView pvDate;
    private TimePickerView pvTime;
    /**
     * Set to 0, 1 or 2 by rb1, rb2 and rb3; stays at the int default 0 if no button is checked.
     * Only addXuezhi, addXuetang and addHeart send it.
     */
    private int status;
    @BindView(R.id.lin_rg)
    LinearLayout linRg;
    @BindView(R.id.lin_input2)
    LinearLayout linInput2;
    @BindView(R.id.lin_input3)
    LinearLayout linInput3;
    @BindView(R.id.lin_input4)
    LinearLayout linInput4;

    @Override
    public int getLayoutID() {
        return R.layout.activity_health_input;
    }


    /**
     * Receives the message made by basehandler.obtainMessage(101) in each add method once
     * AsyncTaskForPost is done, so all eight upload paths end here.
     */
    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        if (msg.what == 101) {
            // arg1 of 1 counts as success: a toast and a RefreshEvent go out on the bus, then the
            // screen closes; any other value shows msg.obj as a toast and keeps the input for
            // another try.
            if (msg.arg1 == 1) {
                BusProvider.getInstance().post(new ToastEvent("已保存"));
                BusProvider.getInstance().post(new RefreshEvent());
                finish();
            } else {
                Constant.showToast(msg.obj.toString());
            }
        }
    }

    @Override
    public void initDate() {
        Constant.print("3啦啦啦" + getIntent().getStringExtra("userpk"));
        // Both labels start at the current moment in the same formats that dateToStamp parses
        // back, so the form can be saved without opening a picker.
        tvDate.setText(getDate(new Date()));
        tvTime.setText(getTime(new Date()));

        initPvDate();
        initPvTime();

        // Opens the keyboard on the first field after a 200 ms delay, not at once in initDate.
        basehandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Constant.showKeyboard(etInput);
            }
        }, 200);

        // Any bodytype not listed leaves the layout defaults: only the first input row shown and
        // the radio group hidden.
        switch (getIntent().getStringExtra("bodytype")) {
            case "体重":
                tvUnit.setText("体重(kg)");
                etRemark.setHint("可记录您的日常饮食、运动、用药及注意事项等。");
                linInput2.setVisibility(View.VISIBLE);
                // The "体重" type shows a second decimal row; the onViewClicked checks treat its
                // value as optional and cap it at 100.
                etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                etInput2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                setInputDecimals(etInput, 2);
                setInputDecimals(etInput2, 2);
                break;
            case "身高":
                tvUnit.setText("身高(cm)");
                etRemark.setHint("可记录每日饮食、健康状况等，便于掌握生长曲线。");
                // "身高" leaves linInput2 hidden, so only the first value is required and sent.
                etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                setInputDecimals(etInput, 1);
                setInputDecimals(etInput2, 2);
                break;
            case "血糖":
                tvUnit.setText("血糖(mmol/L)");
                etRemark.setHint("可记录您的日常饮食、用药及注意事项等。");
                // Showing the radio group and attaching this listener is what lets status change;
                // types that skip this keep status at 0.
                linRg.setVisibility(View.VISIBLE);
                rg.setOnCheckedChangeListener(this);
                rb1.setText("空腹");
                rb2.setText("餐前");
                rb3.setText("餐后");
                etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                etInput2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                setInputDecimals(etInput, 2);
                setInputDecimals(etInput2, 2);
                break;
            case "心率":
                tvUnit.setText("心率(次/分)");
                etRemark.setHint("可记录日常饮食、运动强度情况，便于调整，保护心脏健康。");
                linRg.setVisibility(View.VISIBLE);
                rg.setOnCheckedChangeListener(this);
                rb1.setText("正常");
                rb2.setText("静息");
                rb3.setText("运动");
                // Plain TYPE_CLASS_NUMBER without the decimal flag gives a whole-number keypad for
                // this type.
                etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                etInput2.setInputType(InputType.TYPE_CLASS_NUMBER);
                setInputDecimals(etInput, 2);
                setInputDecimals(etInput2, 2);
                break;
            case "血氧":
                tvUnit.setText("血氧(%)");
                etRemark.setHint("可记录您的日常饮食、运动、用药及症状注意事项等。");
                etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                etInput2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                setInputDecimals(etInput, 2);
                setInputDecimals(etInput2, 2);
                break;
            case "尿酸":
                tvUnit.setText(NiaoSuanActivity.getUnit());
                etRemark.setHint("可记录日常饮食、运动强度情况，便于调整，保护心脏健康。");
                if ("\u03bcmol/L".equals(NiaoSuanActivity.getUnit())) {
                    etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    etInput2.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    etInput2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
                setInputDecimals(etInput, 2);
                setInputDecimals(etInput2, 2);
                break;
            case "血压":
                // Two rows; onViewClicked requires the first value to be greater than the second.
                linInput2.setVisibility(View.VISIBLE);
                tvUnit.setText("收缩压(mmHg)");
                tvUnit2.setText("舒张压(mmHg)");
                etRemark.setHint("可备注您的日常饮食及用药情况。\n是否血压升高，不能仅凭1次或2次诊室血压测量值，需要经过一段时间的监测，进一步观察血压变化和总体水平。");
                etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                etInput2.setInputType(InputType.TYPE_CLASS_NUMBER);
                setInputDecimals(etInput, 2);
                setInputDecimals(etInput2, 2);
                break;
            // All four rows plus the radio group; checkStatus requires all four values before done
            // is enabled.
            case "血脂":
                linInput2.setVisibility(View.VISIBLE);
                linInput3.setVisibility(View.VISIBLE);
                linInput4.setVisibility(View.VISIBLE);
                tvUnit.setText("总胆固醇(mmol/L)");
                tvUnit2.setText("甘油三酯(mmol/L)");
                tvUnit3.setText("低密度脂蛋白胆固醇(mmol/L)");
                tvUnit4.setText("高密度脂蛋白胆固醇(mmol/L)");
                linRg.setVisibility(View.VISIBLE);
                rg.setOnCheckedChangeListener(this);
                rb1.setText("空腹");
                rb2.setText("餐前");
                rb3.setText("餐后");
                etRemark.setHint("可记录您的日常饮食、用药及注意事项等。");
                etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                etInput2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                etInput3.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                etInput4.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                setInputDecimals(etInput, 2);
                setInputDecimals(etInput2, 2);
                setInputDecimals(etInput3, 2);
                setInputDecimals(etInput4, 2);
                break;

        }

    }

    /**
     * Rebuilds the enabled state of the done button after super.checkStatus. Date and time labels
     * are always required, since initDate and the pickers fill them.
     */
    @Override
    public void checkStatus() {
        super.checkStatus();

        switch (getIntent().getStringExtra("bodytype")) {
            // A default label placed first still matches only when neither "血脂" nor "血压" does;
            // every other type, "体重" included, needs only the first field.
            default:
                if (TextUtils.isEmpty(getTv(etInput)) || TextUtils.isEmpty(getTv(tvDate)) || TextUtils.isEmpty(getTv(tvTime))) {
                    tvDone.setEnabled(false);
                } else {
                    tvDone.setEnabled(true);
                }
                break;
            case "血脂":
                if (TextUtils.isEmpty(getTv(etInput)) || TextUtils.isEmpty(getTv(etInput2)) || TextUtils.isEmpty(getTv(etInput3)) || TextUtils.isEmpty(getTv(etInput4)) || TextUtils.isEmpty(getTv(tvDate)) || TextUtils.isEmpty(getTv(tvTime))) {
                    tvDone.setEnabled(false);
                } else {
                    tvDone.setEnabled(true);
                }
                break;
            case "血压":
                if (TextUtils.isEmpty(getTv(etInput)) || TextUtils.isEmpty(getTv(etInput2)) || TextUtils.isEmpty(getTv(tvDate)) || TextUtils.isEmpty(getTv(tvTime))) {
                    tvDone.setEnabled(false);
                } else {
                    tvDone.setEnabled(true);
                }
                break;
        }

    }

    /**
     * Maps the three buttons to 0, 1 and 2 in button order; meaning per type follows the labels
     * set in initDate.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb1:
                status = 0;
                break;
            case R.id.rb2:
                status = 1;
                break;
            case R.id.rb3:
                status = 2;
                break;
        }
    }

    /**
     * Handles the four buttons of the form; done runs every check in order and returns at the
     * first failure with a toast, so only a reading that passes all of them reaches an add method.
     */
    @OnClick({R.id.tv_date, R.id.tv_done, R.id.tv_time, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_date:
                // The keyboard of the first field is hidden before a picker dialog opens.
                Constant.hideKeyboard(etInput);
                if (pvDate != null) {
                    pvDate.show();
                }
                break;
            case R.id.tv_time:
                Constant.hideKeyboard(etInput);
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
            case R.id.tv_done:
                // An empty field passes here; a filled one must be a number above zero.
                // isNotNumber runs first, so parseFloat is reached only for numeric text. For
                // example, "0" or "-3" shows the toast and clears the field.
                if (!TextUtils.isEmpty(getTv(etInput)) && (Constant.isNotNumber(getTv(etInput)) || Float.parseFloat(getTv(etInput)) <= 0)) {
                    Constant.showToast("输入数值不能为0");
                    etInput.setText("");
                    return;
                }

                if (!TextUtils.isEmpty(getTv(etInput2)) && (Constant.isNotNumber(getTv(etInput2)) || Float.parseFloat(getTv(etInput2)) <= 0)) {
                    Constant.showToast("输入数值不能为0");
                    etInput2.setText("");
                    return;
                }

                if (!TextUtils.isEmpty(getTv(etInput3)) && (Constant.isNotNumber(getTv(etInput3)) || Float.parseFloat(getTv(etInput3)) <= 0)) {
                    Constant.showToast("输入数值不能为0");
                    etInput3.setText("");
                    return;
                }

                if (!TextUtils.isEmpty(getTv(etInput4)) && (Constant.isNotNumber(getTv(etInput4)) || Float.parseFloat(getTv(etInput4)) <= 0)) {
                    Constant.showToast("输入数值不能为0");
                    etInput4.setText("");
                    return;
                }


                // The label text is turned back into epoch millis and compared with the clock. A
                // time later today, picked with the unbounded time picker, is rejected here.
                if (Long.parseLong(dateToStamp(getTv(tvDate) + " " + getTv(tvTime))) > System.currentTimeMillis()) {
                    Constant.showToast("不能选择未来时间");
                    return;
                }

                // Upper bounds per type. These parse the first field without an empty check, so
                // they rely on checkStatus having enabled done only once that field has text.
                switch (getIntent().getStringExtra("bodytype")) {
                    case "体重":
                        if (Float.parseFloat(getTv(etInput)) > 200) {
                            Constant.showToast("体重值不能超过200");
                            return;
                        }

                        // The second value of "体重" is optional and is range checked only when
                        // filled; 100.5 is rejected, 100 passes.
                        if (!TextUtils.isEmpty(getTv(etInput2)) && Float.parseFloat(getTv(etInput2)) > 100) {
                            Constant.showToast("体脂率不能超过100");
                            return;
                        }
                        addWeight();
                        break;
                    case "身高":
                        // Reapplies the "身高" label and hint from initDate and hides the second row
                        // before the range check.
                        linInput2.setVisibility(View.GONE);
                        tvUnit.setText("身高(cm)");
                        etRemark.setHint("可记录每日饮食、健康状况等，便于掌握生长曲线。");
                        if (Float.parseFloat(getTv(etInput)) > 250) {
                            Constant.showToast("身高值不能超过250");
                            return;
                        }
                        addHeight();
                        break;
                    case "血糖":
                        if (Float.parseFloat(getTv(etInput)) > 50) {
                            Constant.showToast("血糖值不能超过50");
                            return;
                        }
                        addXuetang();
                        break;
                    case "心率":
                        if (Float.parseFloat(getTv(etInput)) > 240) {
                            Constant.showToast("心率值不能超过240");
                            return;
                        }
                        addHeart();
                        break;
                    case "血氧":
                        // Accepts 50 to 100 inclusive; 49.9 and 100.1 are both rejected.
                        if (Float.parseFloat(getTv(etInput)) < 50) {
                            Constant.showToast("血氧值不能低于50");
                            return;
                        }
                        if (Float.parseFloat(getTv(etInput)) > 100) {
                            Constant.showToast("血氧值不能超过100");
                            return;
                        }
                        addXueyang();
                        break;
                    case "尿酸":
                        // The cap is NiaoSuanActivity.getData("5000") cut to an int, and the toast
                        // shows that same cut value with the current unit. For example, a returned
                        // "297.5" gives a cap of 297, so 297.4 is rejected.
                        if (Float.parseFloat(getTv(etInput)) > (int) Float.parseFloat(NiaoSuanActivity.getData("5000"))) {
                            Constant.showToast("尿酸值不能超过" + (int) Float.parseFloat(NiaoSuanActivity.getData("5000")) + NiaoSuanActivity.getUnit());
                            return;
                        }
                        addNiaosuan();
                        break;
                    case "血压":
                        if (Float.parseFloat(getTv(etInput)) > 300) {
                            Constant.showToast(mContext, "收缩压不能大于300");
                            return;
                        }

                        if (Float.parseFloat(getTv(etInput2)) > 200) {
                            Constant.showToast(mContext, "舒张压不能大于200");
                            return;
                        }

                        // Equal values also fail, so 120 and 120 are rejected while 120 and 80
                        // pass.
                        if (Float.parseFloat(getTv(etInput)) <= Float.parseFloat(getTv(etInput2))) {
                            Constant.showToast(mContext, "收缩压不能低于舒张压");
                            return;
                        }

                        addXueya();
                        break;
                    case "血脂":

                        if (!TextUtils.isEmpty(getTv(etInput3)) && Float.parseFloat(getTv(etInput3)) <= 0) {
                            Constant.showToast("输入数值不能为0");
                            etInput3.setText("");
                            return;
                        }

                        if (!TextUtils.isEmpty(getTv(etInput4)) && Float.parseFloat(getTv(etInput4)) <= 0) {
                            Constant.showToast("输入数值不能为0");
                            etInput4.setText("");
                            return;
                        }

                        // Four caps, one per row; the first two rows allow up to 30 and the last
                        // two up to 10.
                        if (Float.parseFloat(getTv(etInput)) > 30) {
                            Constant.showToast("总胆固醇数值不能大于30");
                            return;
                        }

                        if (Float.parseFloat(getTv(etInput2)) > 30) {
                            Constant.showToast("甘油三酯数值不能大于30");
                            return;
                        }

                        if (Float.parseFloat(getTv(etInput3)) > 10) {
                            Constant.showToast("低密度脂蛋白胆固醇数值不能大于10");
                            return;
                        }

                        if (Float.parseFloat(getTv(etInput4)) > 10) {
                            Constant.showToast("高密度脂蛋白胆固醇数值不能大于10");
                            return;
                        }

                        addXuezhi();
                        break;
                }
                break;
        }
    }

    /**
     * Builds the date-only picker, limited to January 1st of two years back up through today,
     * opening on today.
     */
    private void initPvDate() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);//0-11
        Constant.print("当前" + month);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        selectedDate.get(Calendar.HOUR);
        selectedDate.get(Calendar.MINUTE);

        // selectable range: from January 1st two years ago up to today
        startDate.set(year - 2, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // MONTH is 0 based and is passed back in the same form, so the end bound is today and not
        // a month later.
        endDate.set(year, month, day);

        //时间选择器
        pvDate = new TimePickerBuilder(HealthInputActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvDate.setText(getDate(date));
            }
        })
                .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_done);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancle);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel value to the OnTimeSelectListener
                                // above, which updates the label; cancel only dismisses, so the
                                // label keeps its old value.
                                pvDate.returnData();
                                pvDate.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvDate.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(20)
                .setDividerColor(0xffe4e4e4)
                .setTextColorCenter(0xff222222)
                .setLineSpacingMultiplier(2f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();


    }

    /**
     * The pattern must match the date part of the dateToStamp pattern, or saving cannot parse the
     * label back.
     */
    private String getDate(Date date) {

        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");

        return format.format(date);

    }

    /**
     * Builds the time picker with hour and minute wheels and no range; future times are caught on
     * save.
     */
    private void initPvTime() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        //时间选择器
        pvTime = new TimePickerBuilder(HealthInputActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvTime.setText(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setLayoutRes(R.layout.pickerview_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_done);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancle);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })

                .setContentTextSize(20)
                .setDividerColor(0xffe4e4e4)
                .setTextColorCenter(0xff222222)
                .setLineSpacingMultiplier(2f)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "", "", "秒")
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

    }

    private String getTime(Date date) {

        Log.d("getTime()", "choice date millis: " + date.getTime());
        // 24-hour "HH:mm", the time half of the pattern that dateToStamp expects.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");

        return format.format(date);

    }

    /**
     * Each add method first checks the network; without it, only a toast appears and no request is
     * made. With it, the form values go as text, uploadTime as an epoch-millis string, and the
     * reply comes back through message 101 to handlMessage.
     */
    private void addXuezhi() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("userPk", getIntent().getStringExtra("userpk"));
            params.put("totalCholesterol", getTv(etInput));
            params.put("triglycerides", getTv(etInput2));
            params.put("ldl", getTv(etInput3));
            params.put("hdl", getTv(etInput4));
            params.put("uploadTime", dateToStamp(getTv(tvDate) + " " + getTv(tvTime)));
            params.put("remark", getTv(etRemark));
            // Sends the radio choice 0, 1 or 2; 0 when nothing was checked.
            params.put("status", status);
            new AsyncTaskForPost("insertBloodFatData", toJson(params), basehandler.obtainMessage(101), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void addXueya() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("userPk", getIntent().getStringExtra("userpk"));
            // The two rows map in order to "hypertension" and "hypotension"; onViewClicked has
            // already made the first larger.
            params.put("hypertension", getTv(etInput));
            params.put("hypotension", getTv(etInput2));
            params.put("uploadTime", dateToStamp(getTv(tvDate) + " " + getTv(tvTime)));
            params.put("remark", getTv(etRemark));
            new AsyncTaskForPost("insertBloodPressureData", toJson(params), basehandler.obtainMessage(101), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void addNiaosuan() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("userPk", getIntent().getStringExtra("userpk"));
            params.put("uricAcid", getTv(etInput));
            params.put("uploadTime", dateToStamp(getTv(tvDate) + " " + getTv(tvTime)));
            params.put("remark", getTv(etRemark));
            params.put("status", "\u03bcmol/L".equals(NiaoSuanActivity.getUnit()) ? "1" : "0");
            new AsyncTaskForPost("insertUricAcidData", toJson(params), basehandler.obtainMessage(101), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void addXuetang() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("userPk", getIntent().getStringExtra("userpk"));
            params.put("bloodGlucose", getTv(etInput));
            params.put("uploadTime", dateToStamp(getTv(tvDate) + " " + getTv(tvTime)));
            params.put("remark", getTv(etRemark));
            // Same status field as "血脂", filled from the radio group set up for this type.
            params.put("status", status);
            new AsyncTaskForPost("insertBloodGlucoseData", toJson(params), basehandler.obtainMessage(101), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void addXueyang() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("userPk", getIntent().getStringExtra("userpk"));
            // Only the first row is sent; the range check allowed 50 to 100.
            params.put("bloodOxygen", getTv(etInput));
            params.put("uploadTime", dateToStamp(getTv(tvDate) + " " + getTv(tvTime)));
            params.put("remark", getTv(etRemark));
            new AsyncTaskForPost("insertBloodOxygenData", toJson(params), basehandler.obtainMessage(101), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void addHeart() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("userPk", getIntent().getStringExtra("userpk"));
            params.put("heartRate", getTv(etInput));
            // status comes from the radio group shown for this type.
            params.put("status", status);
            params.put("uploadTime", dateToStamp(getTv(tvDate) + " " + getTv(tvTime)));
            params.put("remark", getTv(etRemark));
            new AsyncTaskForPost("insertHeartRateData", toJson(params), basehandler.obtainMessage(101), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void addWeight() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("userPk", getIntent().getStringExtra("userpk"));
            params.put("bodyWeight", getTv(etInput));
            // bodyFatPercentage is sent even when empty, since its field is optional.
            params.put("bodyFatPercentage", getTv(etInput2));
            params.put("uploadTime", dateToStamp(getTv(tvDate) + " " + getTv(tvTime)));
            params.put("remark", getTv(etRemark));
            new AsyncTaskForPost("insertWeightData", toJson(params), basehandler.obtainMessage(101), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void addHeight() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("userPk", getIntent().getStringExtra("userpk"));
            // One value only; the range check capped it at 250.
            params.put("height", getTv(etInput));
            params.put("uploadTime", dateToStamp(getTv(tvDate) + " " + getTv(tvTime)));
            params.put("remark", getTv(etRemark));
            new AsyncTaskForPost("insertStatureData", toJson(params), basehandler.obtainMessage(101), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Parses the joined labels, "yyyy年MM月dd日 HH:mm", in the default time zone and returns the
     * epoch millis as a decimal string. Seconds are not part of the text, so the result is always
     * a multiple of 60000; the done check and all eight add methods go through here.
     */
    public String dateToStamp(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

        Date date = null;
        try {
            date = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long ts = date.getTime();
        String res = String.valueOf(ts);
        return res;
    }
}
