package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model shared by weight, blood pressure, blood oxygen, blood glucose, lipid and uric acid
 * data, so most fields are null for any one kind. Gson reads a JSON number into a String field as
 * its text, so age and bmiType arrive as strings. Because exerciseList starts empty, a missing key
 * leaves an empty list, while an explicit null sets it to null.
 */
public class WeightBean {

    @Expose
    public String id;
    @Expose
    public String userPk;
    @Expose
    public String sex;//	Y	String	性别
    @Expose
    public String age;//	Y	Integer	年龄
    @Expose
    public String createTime;//	N	String	创建时间
    @Expose
    public String updateTime;//	N	String	修改时间
    @Expose
    public String remark;//	Y	String	备注

    //基础信息
    @Expose
    public String status;//	Y	String	称重状态0 有效 1待审核 2 删除
    @Expose
    public String bodyWeight;//	Y	String	体重
    @Expose
    public String height;//	Y	String	高度cm
    @Expose
    public String median;//	Y	String	中位数
    @Expose
    public String averageWeight;//	Y	String	平均值
    @Expose
    public String minimumWeight;//	Y	String	最小值
    @Expose
    public String bmi;//	Y	String	BMI指数
    @Expose
    public String bmiType;//	Y	Integer	BMI类型
    @Expose
    public String targetWeight;//	Y	String	目标体重
    @Expose
    public String bodyFatPercentage;//	Y	String	脂肪百分比
    @Expose
    public String distanceTarget;//	Y	String	距离目标
    @Expose
    public String highestWeight;//	Y	String	最高体重
    @Expose
    public String initialWeight;//	Y	String	初始体重

    //血压
    @Expose
    public String heartRate;//	String	当前平均心率
    @Expose
    public String maxHeartRate;//	String	最高心率
    @Expose
    public String minHeartRate;//	String	最低心率
    @Expose
    public String hypertension;//	String	当前舒张压
    @Expose
    public String maxHypertension;//	String	最高舒张压
    @Expose
    public String minHypertension;//	String	最小舒张压
    @Expose
    public String hypotension;//	String	当前收缩压
    @Expose
    public String maxHypotension;//	String	最高收缩压
    @Expose
    public String minHypotension;//	String	最低收缩压
    @Expose
    public String targetHypertension;//	String	目标收缩压
    @Expose
    public String targetHypotension;//	String	目标舒张压

    //血氧
    @Expose
    public String bloodOxygen;//	String	平均血氧
    @Expose
    public String averageBloodOxygen;//	String	平均血氧
    @Expose
    public String maxBloodOxygen;//	String	最高血氧
    @Expose
    public String minBloodOxygen;//	String	最低血氧

    //血糖
    @Expose
    public String bloodGlucose;//	String	当前血糖
    @Expose
    public String averageBloodGlucose;//   String	平均血糖
    @Expose
    public String maxBloodGlucose;//   String	最高血糖
    @Expose
    public String minBloodGlucose;//   String	最低血糖
    @Expose
    public String targetBloodGlucose;//   String	目标血糖
    /***血脂*/
    @Expose
    public String ldl;//	String	低密度脂蛋白
    @Expose
    public String totalCholesterol;//	String	总胆固醇
    @Expose
    public String hdl;//	String	高密度脂蛋白
    @Expose
    public String triglycerides;//	String	甘油三酯

    /***尿酸*/
    @Expose
    public String uricAcid;//	String	当前平尿酸
    @Expose
    public String averageUricAcid;//平均尿酸值
    @Expose
    public String maxUricAcid;//	String	最大尿酸
    @Expose
    public String minUricAcid;//	String	最小尿酸
    @Expose
    public String maxTargetUricAcid;//目标尿酸
    @Expose
    public String minTargetUricAcid;//目标尿酸

    /***运动包含体重 上传时间和心率更新时间 创建时间*/
    @Expose
    public List<HealthDetailBean> exerciseList = new ArrayList<>();

    @Expose
    public String uploadTime;//删除时间和上传时间的数值
    /**
     * An int holds at most 2147483647. A millisecond epoch value such as 1605672853328 does not
     * fit, and Gson fails on it. Epoch seconds do fit.
     */
    @Expose
    public int timeStamp;//时间戳


    @Expose
    public String statisticsTime;//	统计时间

    @Expose
    public String intervalValue;//	区间值


    public String date;
    public int maxY;
    public int minY;
}
