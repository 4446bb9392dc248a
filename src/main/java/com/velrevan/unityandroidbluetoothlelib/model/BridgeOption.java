/*
 * Holds the whole state of one ride session as a mutable bean: request settings such as host and
 * record path, the rider profile, summary results such as power averages and distances, the
 * readings of the current tick, lap and segment counters, and the lists and maps of track points,
 * records and buffered ride data. Every field is public and each setter only assigns, so writing a
 * field directly and calling its setter have the same effect. equals and hashCode visit the same
 * fields in the same order, with doubles handled through their bit patterns, so instances that
 * compare equal also hash alike. toString prints each field as name=value in declaration order.
 */
package com.velrevan.unityandroidbluetoothlelib.model;

import java.util.HashMap;
import java.util.List;

/**
 * 基本请求参数
 */
public class BridgeOption {

    /**
     * Like every reference field in this class, these strings start as null and no code here gives
     * them a default; equals treats two nulls as equal, hashCode folds in 43 for a null, and
     * toString prints the word null.
     */
    public String recordPath;
    public String host;
    public String cookie;


    //生成的uuid
    public String id;
    /**
     * 用户ID
     */
    public int userId;
    /**
     * ftp
     */
    public int ftp;

    /**
     * IF强度因子
     */
    public double IF;
    /**
     * 体重
     */
    public double weight;


    /**
     * 开始时间
     */
    public String startTime;
    /**
     * 类型，1为普通骑行，2为虚拟骑行
     */
    public int type;
    /**
     * 普通骑行的时间，虚拟骑行的距离
     */
    public double typeValue;
    /**
     * 开始点，默认为0
     */
    public double startDistance;
    /**
     * 结束点，同样
     */
    public double endDistance;
    /**
     * 总共骑得距离
     */
    public double totalDistance;
    /**
     * TSS数值
     */
    public double tss;
    /**
     * 标准化功率
     */
    public double normalizedPower;
    /**
     * 平均功率
     */
    public double averagePower;
    /**
     * 峰值功率
     */
    public int maxPower;
    /**
     * 最大速度
     */
    public double maxSpeed;
    /**
     * 平均速度
     */
    public double avgSpeed;
    /**
     * 训练时长，不包括暂停时间
     */
    public double trainingTime;
    /**
     * 训练经过的时长,包括暂停的时间
     */
    public double elapsedTime;
    /**
     * 平均踏频
     */
    public double averageCadence;
    /**
     * 最大踏频
     */
    public double maxCadence;
    /**
     * 平均心率
     */
    public Integer averageHeartRate;
    /**
     * 最大心率
     */
    public Integer maxHeartRate;
    /**
     * 制作者名称
     */
    public String manufacturerName;
    /**
     * 制作者id
     */
    public Integer manufacturerId;
    /**
     * 设备编码(ANT+设备号)
     */
    public String deviceNumber;
    /**
     * 总计增高
     */
    public double totalClimb;
    /**
     * 总计降低
     */
    public double totalDecline;
    /**
     * 最大的20min均功
     */
    public double twentyMinutesMaxAp;
    /**
     * 最大的5s均功
     */
    public double fiveSecondsMaxAp;
    /**
     * 最大的10s均功
     */
    public double tenSecondsMaxAp;
    /**
     * 最大的1min均功
     */
    public double oneMinuteMaxAp;
    /**
     * 最大的5min均功
     */
    public double fiveMinutesMaxAp;

    /**
     * 最大的30s均功
     */
    public double thirtySecondsMaxAp;

    /**
     * These five doubles carry no comment of their own but take part in equals, hashCode and
     * toString exactly like the commented max-average fields above; a window that is never filled
     * keeps Java's default 0.0, so a reader cannot tell an unfilled value from a real zero.
     */
    public double threeMinuteMaxAp;
    public double tenMinutesMaxAp;
    public double thirtyMinutesMaxAp;
    public double fortyMinutesMaxAp;
    public double sixtyMinutesMaxAp;

    /**
     * 体重千克
     */
    public double weightKg ;

    /**
     * 千焦
     */
    public double Kj;

    /**
     * All four of these are doubles, including initialAllPowerText, so toString prints it in
     * double form (a value of 250 appears as 250.0), and equals compares it with Double.compare
     * rather than String.equals.
     */
    public double powerS3;
    public double powerS10;
    public double powerS30;
    public double initialAllPowerText;
    /**
     * 轨迹 纬度  经度  高度
     */
    public List<OrbitData> orbits;
    /**
     * 模拟骑行速度信息的轨迹 高度  速度  功率   踏频   心率  里程
     */
    public List<TargetData> records;
    /**
     * 标准化功率NP
     */
    public List<Double> nps;
    /**
     * 分段时间点信息
     */
    public List<TargetData> segments;
    /**
     * 训练中（不包括暂停的时间）从0开始，每次加1
     */
    public int seconds;
    /**
     * 是否开始
     */
    public boolean isStart;
    /**
     * 是否完成
     */
    public boolean isCompleted;
    /**
     * 是否暂停
     */
    public boolean isPause;
    /**
     * 当前的距离
     */
    public double currentDistance;
    /**
     * 当前的速度
     */
    public double currentSpeed;
    /**
     * 当前的速度(米/秒)
     */
    public double currentSpeedMS;
    /**
     * 当前的踏频
     */
    public double currentCadence;
    /**
     * 当前的功率
     */
    public int currentPower;
    /**
     * 当前的坡度
     */
    public double currentSlope;
    /**
     * 当前的海拔
     */
    public double currentElevation;
    /**
     * 当前的心率
     */
    public int currentHeartRate;
    /**
     * 单圈的类型（1按时间，2按距离）
     */
    public int lapType;
    /**
     * 单圈对应的时间或者距离
     */
    public int lapTypeValue;
    /**
     * 目标圈数
     */
    public double targetLapValue;

    /**
     * 存储骑行数据
     */
    public List<String> rideData;

    /**
     * 分钟分段时候的较多缓冲数据
     */
    public List<String> segmentBuffer;
    /**
     * 圈数
     */
    public int lap;
    /**
     * 集团赛参数
     */
    public double draftingF;
    /**
     * 真实温度
     */
    public String realTemperature;
    /**
     * 最高温度
     */
    public String maxTemperature;
    /**
     * 最低气温
     */
    public String minTemperature;
    /**
     * 日落时间
     */
    public String sunSetTime;
    /**
     * 圈
     */
    public int circleIndex;
    /**
     * 圈暂存
     */
    public List<Double> circleNpList;
    /**
     * 心率域最大功率
     */
    public HashMap<Integer, MaxPowerInfo> dic;
    /**
     * 是否已保存
     */
    public boolean saved;
    /**
     * 课程ID
     */
    public Integer courseId;
    /**
     * 结束类型，1按距离，2按时间，3实时位置
     */
    public Integer finishType;
    /**
     * 结束类型的值
     */
    public double finishTypeValue;
    /**
     * 遮挡时间
     */
    public int draftingTime;
    /**
     * 分段第几个倒数
     */
    public int segmentCountNumber;
    /**
     * 分段是否倒数
     */
    public boolean countDownFlag;
    /**
     * 恢复时的起始时间
     */
    public String lastStartTime;
    /**
     * 首次点击暂停后进行累加
     */
    public int pauseContinueTicks;
    /**
     * 通知暂停调用标志
     */
    public boolean pauseInvokeFlag;

    /**
     * 培训id
     */
    public String trainingId;
    /**
     * 培训课程开始时距离
     */
    public double trainingStartDistance;
    /**
     * 培训课程距离
     */
    public double trainingDistance;
    /**
     * 培训课程目标时长
     */
    public int trainingTicks;
    /**
     * ui的地图距离圈的距离
     */
    public HashMap<Integer, Double> uiDistanceDict;
    /**
     * 方式 ant:ANT+方式 ble:蓝牙方式
     */
    public String deviceType;
    /**
     * 若方式为ble 需要踏频数据，ant不需要
     */
    public String cadenceData;
    /**
     * 本机ip
     */
    public String ip;
    /**
     * 端口号
     */
    public int port;

    /**
     * 昵称
     */
    public String nickName;
    /**
     * 头像
     */
    public String avatar;
    /**
     * 年龄
     */
    public int age;
    /**
     * 性别
     */
    public int sex;
    /**
     * 级别
     */
    public String level;
    /**
     * 地区
     */
    public String areaTitle;
    /**
     * 当前状态
     */
    public int cycleStatus;
    /**
     * 客户端
     */
    public String client;
    /**
     * 是否开发环境
     */
    public boolean isDev;
    /**
     * Its accessors follow the same pattern as isDev, isStart, isPause and isCompleted: the getter
     * is isWifi() and the setter is setWifi(boolean), which drops the is prefix from the property
     * name.
     */
    public boolean isWifi;
    /**
     * 设备的ip
     */
    public String deviceIp;
    /**
     * 设备的端口
     */
    public int devicePort;


    /**
     * equals calls this on the other object, so a subclass that overrides canEqual to demand its
     * own type becomes unequal to a plain BridgeOption from both sides. A subclass that adds
     * fields to equals must also override canEqual; otherwise parent.equals(child) could return
     * true while child.equals(parent) returns false, breaking symmetry.
     */
    protected boolean canEqual(Object other) {
        return other instanceof BridgeOption;
    }

    /**
     * Compares field by field and returns false at the first difference. Primitive fields are
     * checked first, then boxed numbers and strings, and the lists and maps last, so the costly
     * element-by-element collection comparisons only run when everything else already matches.
     */
    @Override
    public boolean equals(Object o) {
        // The identity check returns at once for the same reference, which also skips walking
        // large lists when an instance is compared with itself.
        if (o == this) return true;
        // instanceof yields false for null, so equals(null) returns false here and needs no
        // separate null test.
        if (!(o instanceof BridgeOption)) return false;
        BridgeOption other = (BridgeOption) o;
        // The call is other.canEqual(this), not this.canEqual(other); the direction is what lets a
        // stricter subclass veto equality when it sits on the right-hand side.
        if (!other.canEqual(this)) return false;
        // int and boolean fields are compared with != directly, since they have no NaN or
        // signed-zero cases to handle.
        if (this.getUserId() != other.getUserId()) return false;
        if (this.getFtp() != other.getFtp()) return false;
        // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0;
        // for example IF of NaN on both sides passes this line, while weight 0.0 against -0.0
        // fails the next. This matches hashCode, which hashes Double.doubleToLongBits, where all
        // NaNs share one bit pattern and the two zeros have different ones.
        if (Double.compare(this.getIF(), other.getIF()) != 0) return false;
        if (Double.compare(this.getWeight(), other.getWeight()) != 0) return false;
        if (this.getType() != other.getType()) return false;
        if (Double.compare(this.getTypeValue(), other.getTypeValue()) != 0) return false;
        if (Double.compare(this.getStartDistance(), other.getStartDistance()) != 0) return false;
        if (Double.compare(this.getEndDistance(), other.getEndDistance()) != 0) return false;
        if (Double.compare(this.getTotalDistance(), other.getTotalDistance()) != 0) return false;
        if (Double.compare(this.getTss(), other.getTss()) != 0) return false;
        if (Double.compare(this.getNormalizedPower(), other.getNormalizedPower()) != 0) return false;
        if (Double.compare(this.getAveragePower(), other.getAveragePower()) != 0) return false;
        // maxPower is an int while averagePower is a double, so this line uses != rather than
        // Double.compare; changing either field's type requires switching the comparison style
        // here and the folding style in hashCode together.
        if (this.getMaxPower() != other.getMaxPower()) return false;
        if (Double.compare(this.getMaxSpeed(), other.getMaxSpeed()) != 0) return false;
        if (Double.compare(this.getAvgSpeed(), other.getAvgSpeed()) != 0) return false;
        if (Double.compare(this.getTrainingTime(), other.getTrainingTime()) != 0) return false;
        if (Double.compare(this.getElapsedTime(), other.getElapsedTime()) != 0) return false;
        if (Double.compare(this.getAverageCadence(), other.getAverageCadence()) != 0) return false;
        if (Double.compare(this.getMaxCadence(), other.getMaxCadence()) != 0) return false;
        if (Double.compare(this.getTotalClimb(), other.getTotalClimb()) != 0) return false;
        if (Double.compare(this.getTotalDecline(), other.getTotalDecline()) != 0) return false;
        if (Double.compare(this.getTwentyMinutesMaxAp(), other.getTwentyMinutesMaxAp()) != 0) return false;
        if (Double.compare(this.getFiveSecondsMaxAp(), other.getFiveSecondsMaxAp()) != 0) return false;
        if (Double.compare(this.getTenSecondsMaxAp(), other.getTenSecondsMaxAp()) != 0) return false;
        if (Double.compare(this.getOneMinuteMaxAp(), other.getOneMinuteMaxAp()) != 0) return false;
        if (Double.compare(this.getFiveMinutesMaxAp(), other.getFiveMinutesMaxAp()) != 0) return false;
        if (Double.compare(this.getThirtySecondsMaxAp(), other.getThirtySecondsMaxAp()) != 0) return false;
        if (Double.compare(this.getThreeMinuteMaxAp(), other.getThreeMinuteMaxAp()) != 0) return false;
        if (Double.compare(this.getTenMinutesMaxAp(), other.getTenMinutesMaxAp()) != 0) return false;
        if (Double.compare(this.getThirtyMinutesMaxAp(), other.getThirtyMinutesMaxAp()) != 0) return false;
        if (Double.compare(this.getFortyMinutesMaxAp(), other.getFortyMinutesMaxAp()) != 0) return false;
        if (Double.compare(this.getSixtyMinutesMaxAp(), other.getSixtyMinutesMaxAp()) != 0) return false;
        if (Double.compare(this.getWeightKg(), other.getWeightKg()) != 0) return false;
        if (Double.compare(this.getKj(), other.getKj()) != 0) return false;
        if (Double.compare(this.getPowerS3(), other.getPowerS3()) != 0) return false;
        if (Double.compare(this.getPowerS10(), other.getPowerS10()) != 0) return false;
        if (Double.compare(this.getPowerS30(), other.getPowerS30()) != 0) return false;
        if (Double.compare(this.getInitialAllPowerText(), other.getInitialAllPowerText()) != 0) return false;
        // From here the per-tick fields take part as well, so two snapshots of the same session
        // compare unequal as soon as seconds, the current readings or the pause flags move on.
        if (this.getSeconds() != other.getSeconds()) return false;
        if (this.isStart() != other.isStart()) return false;
        if (this.isCompleted() != other.isCompleted()) return false;
        // isPause, isStart and isCompleted are compared independently; equals does not check that
        // they form a sensible combination, so any mix of the three is a distinct state.
        if (this.isPause() != other.isPause()) return false;
        if (Double.compare(this.getCurrentDistance(), other.getCurrentDistance()) != 0) return false;
        if (Double.compare(this.getCurrentSpeed(), other.getCurrentSpeed()) != 0) return false;
        if (Double.compare(this.getCurrentSpeedMS(), other.getCurrentSpeedMS()) != 0) return false;
        if (Double.compare(this.getCurrentCadence(), other.getCurrentCadence()) != 0) return false;
        if (this.getCurrentPower() != other.getCurrentPower()) return false;
        if (Double.compare(this.getCurrentSlope(), other.getCurrentSlope()) != 0) return false;
        if (Double.compare(this.getCurrentElevation(), other.getCurrentElevation()) != 0) return false;
        if (this.getCurrentHeartRate() != other.getCurrentHeartRate()) return false;
        if (this.getLapType() != other.getLapType()) return false;
        if (this.getLapTypeValue() != other.getLapTypeValue()) return false;
        // targetLapValue is a double while lapType and lapTypeValue are ints, hence the switch
        // from != to Double.compare on this line.
        if (Double.compare(this.getTargetLapValue(), other.getTargetLapValue()) != 0) return false;
        if (this.getLap() != other.getLap()) return false;
        if (Double.compare(this.getDraftingF(), other.getDraftingF()) != 0) return false;
        if (this.getCircleIndex() != other.getCircleIndex()) return false;
        // The saved flag is part of equality, so setting it makes the instance unequal to a copy
        // taken before saving even when no ride data changed.
        if (this.isSaved() != other.isSaved()) return false;
        if (Double.compare(this.getFinishTypeValue(), other.getFinishTypeValue()) != 0) return false;
        if (this.getDraftingTime() != other.getDraftingTime()) return false;
        if (this.getSegmentCountNumber() != other.getSegmentCountNumber()) return false;
        if (this.isCountDownFlag() != other.isCountDownFlag()) return false;
        if (this.getPauseContinueTicks() != other.getPauseContinueTicks()) return false;
        if (this.isPauseInvokeFlag() != other.isPauseInvokeFlag()) return false;
        if (Double.compare(this.getTrainingStartDistance(), other.getTrainingStartDistance()) != 0) return false;
        if (Double.compare(this.getTrainingDistance(), other.getTrainingDistance()) != 0) return false;
        if (this.getTrainingTicks() != other.getTrainingTicks()) return false;
        // The network port and device port are plain ints and default to 0 when unset, so two
        // instances that never set them compare equal on these lines.
        if (this.getPort() != other.getPort()) return false;
        if (this.getAge() != other.getAge()) return false;
        if (this.getSex() != other.getSex()) return false;
        if (this.getCycleStatus() != other.getCycleStatus()) return false;
        if (this.isDev() != other.isDev()) return false;
        if (this.isWifi() != other.isWifi()) return false;
        // This is the last primitive check; everything after it is a reference that may be null.
        if (this.getDevicePort() != other.getDevicePort()) return false;
        // Reference fields use a null-safe pattern: two nulls are equal, null against a value is
        // not, and otherwise the value's own equals decides. For the boxed Integer fields this
        // means null and 0 differ, e.g. averageHeartRate null on one side and 0 on the other
        // returns false here.
        final Object this$averageHeartRate = this.getAverageHeartRate();
        final Object other$averageHeartRate = other.getAverageHeartRate();
        if (this$averageHeartRate == null ? other$averageHeartRate != null : !this$averageHeartRate.equals(other$averageHeartRate))
            return false;
        final Object this$maxHeartRate = this.getMaxHeartRate();
        final Object other$maxHeartRate = other.getMaxHeartRate();
        if (this$maxHeartRate == null ? other$maxHeartRate != null : !this$maxHeartRate.equals(other$maxHeartRate))
            return false;
        final Object this$manufacturerId = this.getManufacturerId();
        final Object other$manufacturerId = other.getManufacturerId();
        if (this$manufacturerId == null ? other$manufacturerId != null : !this$manufacturerId.equals(other$manufacturerId))
            return false;
        final Object this$courseId = this.getCourseId();
        final Object other$courseId = other.getCourseId();
        if (this$courseId == null ? other$courseId != null : !this$courseId.equals(other$courseId))
            return false;
        // finishType is a boxed Integer, so like courseId it can be null and is compared with
        // Integer.equals, which compares numeric value and not identity; two separately boxed
        // values of 300 still match.
        final Object this$finishType = this.getFinishType();
        final Object other$finishType = other.getFinishType();
        if (this$finishType == null ? other$finishType != null : !this$finishType
                .equals(other$finishType))
            return false;
        // Strings are compared with String.equals, which is case-sensitive and exact, so paths or
        // hosts differing only in letter case or a trailing slash compare unequal.
        final Object this$recordPath = this.getRecordPath();
        final Object other$recordPath = other.getRecordPath();
        if (this$recordPath == null ? other$recordPath != null : !this$recordPath
                .equals(other$recordPath))
            return false;
        final Object this$host = this.getHost();
        final Object other$host = other.getHost();
        if (this$host == null ? other$host != null : !this$host.equals(other$host)) return false;
        final Object this$cookie = this.getCookie();
        final Object other$cookie = other.getCookie();
        if (this$cookie == null ? other$cookie != null : !this$cookie.equals(other$cookie))
            return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$startTime = this.getStartTime();
        final Object other$startTime = other.getStartTime();
        if (this$startTime == null ? other$startTime != null : !this$startTime.equals(other$startTime))
            return false;
        final Object this$manufacturerName = this.getManufacturerName();
        final Object other$manufacturerName = other.getManufacturerName();
        if (this$manufacturerName == null ? other$manufacturerName != null : !this$manufacturerName
                .equals(other$manufacturerName))
            return false;
        final Object this$deviceNumber = this.getDeviceNumber();
        final Object other$deviceNumber = other.getDeviceNumber();
        if (this$deviceNumber == null ? other$deviceNumber != null : !this$deviceNumber
                .equals(other$deviceNumber))
            return false;
        // List.equals requires the same size and pairwise-equal elements in the same order,
        // calling OrbitData.equals on each pair, so the outcome depends on how OrbitData defines
        // equality; records and segments do the same with TargetData. The cost grows with list
        // length.
        final Object this$orbits = this.getOrbits();
        final Object other$orbits = other.getOrbits();
        if (this$orbits == null ? other$orbits != null : !this$orbits.equals(other$orbits))
            return false;
        final Object this$records = this.getRecords();
        final Object other$records = other.getRecords();
        if (this$records == null ? other$records != null : !this$records.equals(other$records))
            return false;
        // A List of Double compares elements with Double.equals, which uses the same bit-pattern
        // rule as Double.compare above, so NaN entries match and 0.0 against -0.0 does not.
        final Object this$nps = this.getNps();
        final Object other$nps = other.getNps();
        if (this$nps == null ? other$nps != null : !this$nps.equals(other$nps)) return false;
        final Object this$segments = this.getSegments();
        final Object other$segments = other.getSegments();
        if (this$segments == null ? other$segments != null : !this$segments.equals(other$segments))
            return false;
        // rideData and segmentBuffer are lists of strings, compared element by element in order,
        // so the same lines appended in a different order make the instances unequal.
        final Object this$rideData = this.getRideData();
        final Object other$rideData = other.getRideData();
        if (this$rideData == null ? other$rideData != null : !this$rideData.equals(other$rideData))
            return false;
        final Object this$segmentBuffer = this.getSegmentBuffer();
        final Object other$segmentBuffer = other.getSegmentBuffer();
        if (this$segmentBuffer == null ? other$segmentBuffer != null : !this$segmentBuffer
                .equals(other$segmentBuffer))
            return false;
        final Object this$realTemperature = this.getRealTemperature();
        final Object other$realTemperature = other.getRealTemperature();
        if (this$realTemperature == null ? other$realTemperature != null : !this$realTemperature
                .equals(other$realTemperature))
            return false;
        final Object this$maxTemperature = this.getMaxTemperature();
        final Object other$maxTemperature = other.getMaxTemperature();
        if (this$maxTemperature == null ? other$maxTemperature != null : !this$maxTemperature
                .equals(other$maxTemperature))
            return false;
        final Object this$minTemperature = this.getMinTemperature();
        final Object other$minTemperature = other.getMinTemperature();
        if (this$minTemperature == null ? other$minTemperature != null : !this$minTemperature
                .equals(other$minTemperature))
            return false;
        final Object this$sunSetTime = this.getSunSetTime();
        final Object other$sunSetTime = other.getSunSetTime();
        if (this$sunSetTime == null ? other$sunSetTime != null : !this$sunSetTime
                .equals(other$sunSetTime))
            return false;
        final Object this$circleNpList = this.getCircleNpList();
        final Object other$circleNpList = other.getCircleNpList();
        if (this$circleNpList == null ? other$circleNpList != null : !this$circleNpList
                .equals(other$circleNpList))
            return false;
        // HashMap.equals requires the same key set with equal values and ignores insertion order;
        // MaxPowerInfo.equals decides whether two values match.
        final Object this$dic = this.getDic();
        final Object other$dic = other.getDic();
        if (this$dic == null ? other$dic != null : !this$dic.equals(other$dic)) return false;
        final Object this$lastStartTime = this.getLastStartTime();
        final Object other$lastStartTime = other.getLastStartTime();
        if (this$lastStartTime == null ? other$lastStartTime != null : !this$lastStartTime
                .equals(other$lastStartTime))
            return false;
        final Object this$trainingId = this.getTrainingId();
        final Object other$trainingId = other.getTrainingId();
        if (this$trainingId == null ? other$trainingId != null : !this$trainingId
                .equals(other$trainingId))
            return false;
        // uiDistanceDict maps Integer keys to Double values and is compared the same way as dic,
        // with Double.equals on each value.
        final Object this$uiDistanceDict = this.getUiDistanceDict();
        final Object other$uiDistanceDict = other.getUiDistanceDict();
        if (this$uiDistanceDict == null ? other$uiDistanceDict != null : !this$uiDistanceDict
                .equals(other$uiDistanceDict))
            return false;
        final Object this$deviceType = this.getDeviceType();
        final Object other$deviceType = other.getDeviceType();
        if (this$deviceType == null ? other$deviceType != null : !this$deviceType
                .equals(other$deviceType))
            return false;
        final Object this$cadenceData = this.getCadenceData();
        final Object other$cadenceData = other.getCadenceData();
        if (this$cadenceData == null ? other$cadenceData != null : !this$cadenceData
                .equals(other$cadenceData))
            return false;
        final Object this$ip = this.getIp();
        final Object other$ip = other.getIp();
        if (this$ip == null ? other$ip != null : !this$ip.equals(other$ip)) return false;
        final Object this$nickName = this.getNickName();
        final Object other$nickName = other.getNickName();
        if (this$nickName == null ? other$nickName != null : !this$nickName.equals(other$nickName))
            return false;
        final Object this$avatar = this.getAvatar();
        final Object other$avatar = other.getAvatar();
        if (this$avatar == null ? other$avatar != null : !this$avatar.equals(other$avatar))
            return false;
        final Object this$level = this.getLevel();
        final Object other$level = other.getLevel();
        if (this$level == null ? other$level != null : !this$level.equals(other$level))
            return false;
        final Object this$areaTitle = this.getAreaTitle();
        final Object other$areaTitle = other.getAreaTitle();
        if (this$areaTitle == null ? other$areaTitle != null : !this$areaTitle.equals(other$areaTitle))
            return false;
        final Object this$client = this.getClient();
        final Object other$client = other.getClient();
        if (this$client == null ? other$client != null : !this$client.equals(other$client))
            return false;
        final Object this$deviceIp = this.getDeviceIp();
        final Object other$deviceIp = other.getDeviceIp();
        if (this$deviceIp == null ? other$deviceIp != null : !this$deviceIp
                .equals(other$deviceIp))
            return false;
        // Reached only when every primitive, boxed, string, list and map field has matched.
        return true;
    }

    /**
     * Folds every field compared by equals into one int, in the same order as equals, so equal
     * instances always get the same hash.
     */
    @Override
    public int hashCode() {
        // Each field is mixed in as result * 59 + fieldHash, starting from 1. The int arithmetic
        // overflows and wraps silently, which is harmless here because only the final bit pattern
        // matters.
        int PRIME = 59;
        int result = 1;
        // Worked example: with userId 7 and ftp 250, result becomes 1 * 59 + 7 = 66 after this
        // line and 66 * 59 + 250 = 4144 after the next.
        result = result * PRIME + this.getUserId();
        result = result * PRIME + this.getFtp();
        // A double is hashed by taking its raw bits and XOR-ing the high 32 bits into the low 32
        // bits, the same folding Double.hashCode uses. For IF = 1.0 the bits are
        // 0x3FF0000000000000; shifting right by 32 gives 0x3FF00000, and after the XOR and the
        // cast to int the value added is 0x3FF00000, that is 1072693248.
        long $IF = Double.doubleToLongBits(this.getIF());
        result = result * PRIME + (int) ($IF >>> 32 ^ $IF);
        final long $weight = Double.doubleToLongBits(this.getWeight());
        result = result * PRIME + (int) ($weight >>> 32 ^ $weight);
        result = result * PRIME + this.getType();
        final long $typeValue = Double.doubleToLongBits(this.getTypeValue());
        result = result * PRIME + (int) ($typeValue >>> 32 ^ $typeValue);
        final long $startDistance = Double.doubleToLongBits(this.getStartDistance());
        result = result * PRIME + (int) ($startDistance >>> 32 ^ $startDistance);
        final long $endDistance = Double.doubleToLongBits(this.getEndDistance());
        result = result * PRIME + (int) ($endDistance >>> 32 ^ $endDistance);
        final long $totalDistance = Double.doubleToLongBits(this.getTotalDistance());
        result = result * PRIME + (int) ($totalDistance >>> 32 ^ $totalDistance);
        final long $tss = Double.doubleToLongBits(this.getTss());
        result = result * PRIME + (int) ($tss >>> 32 ^ $tss);
        final long $normalizedPower = Double.doubleToLongBits(this.getNormalizedPower());
        result = result * PRIME + (int) ($normalizedPower >>> 32 ^ $normalizedPower);
        final long $averagePower = Double.doubleToLongBits(this.getAveragePower());
        result = result * PRIME + (int) ($averagePower >>> 32 ^ $averagePower);
        // maxPower is an int, so it is added as is, without the long folding the neighbouring
        // doubles need.
        result = result * PRIME + this.getMaxPower();
        final long $maxSpeed = Double.doubleToLongBits(this.getMaxSpeed());
        result = result * PRIME + (int) ($maxSpeed >>> 32 ^ $maxSpeed);
        final long $avgSpeed = Double.doubleToLongBits(this.getAvgSpeed());
        result = result * PRIME + (int) ($avgSpeed >>> 32 ^ $avgSpeed);
        final long $trainingTime = Double.doubleToLongBits(this.getTrainingTime());
        result = result * PRIME + (int) ($trainingTime >>> 32 ^ $trainingTime);
        final long $elapsedTime = Double.doubleToLongBits(this.getElapsedTime());
        result = result * PRIME + (int) ($elapsedTime >>> 32 ^ $elapsedTime);
        final long $averageCadence = Double.doubleToLongBits(this.getAverageCadence());
        result = result * PRIME + (int) ($averageCadence >>> 32 ^ $averageCadence);
        final long $maxCadence = Double.doubleToLongBits(this.getMaxCadence());
        result = result * PRIME + (int) ($maxCadence >>> 32 ^ $maxCadence);
        final long $totalClimb = Double.doubleToLongBits(this.getTotalClimb());
        result = result * PRIME + (int) ($totalClimb >>> 32 ^ $totalClimb);
        final long $totalDecline = Double.doubleToLongBits(this.getTotalDecline());
        result = result * PRIME + (int) ($totalDecline >>> 32 ^ $totalDecline);
        final long $twentyMinutesMaxAp = Double.doubleToLongBits(this.getTwentyMinutesMaxAp());
        result = result * PRIME + (int) ($twentyMinutesMaxAp >>> 32 ^ $twentyMinutesMaxAp);
        final long $fiveSecondsMaxAp = Double.doubleToLongBits(this.getFiveSecondsMaxAp());
        result = result * PRIME + (int) ($fiveSecondsMaxAp >>> 32 ^ $fiveSecondsMaxAp);
        final long $tenSecondsMaxAp = Double.doubleToLongBits(this.getTenSecondsMaxAp());
        result = result * PRIME + (int) ($tenSecondsMaxAp >>> 32 ^ $tenSecondsMaxAp);
        final long $oneMinuteMaxAp = Double.doubleToLongBits(this.getOneMinuteMaxAp());
        result = result * PRIME + (int) ($oneMinuteMaxAp >>> 32 ^ $oneMinuteMaxAp);
        final long $fiveMinutesMaxAp = Double.doubleToLongBits(this.getFiveMinutesMaxAp());
        result = result * PRIME + (int) ($fiveMinutesMaxAp >>> 32 ^ $fiveMinutesMaxAp);
        final long $thirtySecondsMaxAp = Double.doubleToLongBits(this.getThirtySecondsMaxAp());
        result = result * PRIME + (int) ($thirtySecondsMaxAp >>> 32 ^ $thirtySecondsMaxAp);
        final long $threeMinuteMaxAp = Double.doubleToLongBits(this.getThreeMinuteMaxAp());
        result = result * PRIME + (int) ($threeMinuteMaxAp >>> 32 ^ $threeMinuteMaxAp);
        final long $tenMinutesMaxAp = Double.doubleToLongBits(this.getTenMinutesMaxAp());
        result = result * PRIME + (int) ($tenMinutesMaxAp >>> 32 ^ $tenMinutesMaxAp);
        final long $thirtyMinutesMaxAp = Double.doubleToLongBits(this.getThirtyMinutesMaxAp());
        result = result * PRIME + (int) ($thirtyMinutesMaxAp >>> 32 ^ $thirtyMinutesMaxAp);
        final long $fortyMinutesMaxAp = Double.doubleToLongBits(this.getFortyMinutesMaxAp());
        result = result * PRIME + (int) ($fortyMinutesMaxAp >>> 32 ^ $fortyMinutesMaxAp);
        final long $sixtyMinutesMaxAp = Double.doubleToLongBits(this.getSixtyMinutesMaxAp());
        result = result * PRIME + (int) ($sixtyMinutesMaxAp >>> 32 ^ $sixtyMinutesMaxAp);
        final long $weightKg = Double.doubleToLongBits(this.getWeightKg());
        result = result * PRIME + (int) ($weightKg >>> 32 ^ $weightKg);
        final long $Kj = Double.doubleToLongBits(this.getKj());
        result = result * PRIME + (int) ($Kj >>> 32 ^ $Kj);
        final long $powerS3 = Double.doubleToLongBits(this.getPowerS3());
        result = result * PRIME + (int) ($powerS3 >>> 32 ^ $powerS3);
        final long $powerS10 = Double.doubleToLongBits(this.getPowerS10());
        result = result * PRIME + (int) ($powerS10 >>> 32 ^ $powerS10);
        final long $powerS30 = Double.doubleToLongBits(this.getPowerS30());
        result = result * PRIME + (int) ($powerS30 >>> 32 ^ $powerS30);
        final long $initialAllPowerText = Double.doubleToLongBits(this.getInitialAllPowerText());
        result = result * PRIME + (int) ($initialAllPowerText >>> 32 ^ $initialAllPowerText);
        result = result * PRIME + this.getSeconds();
        // Booleans add 79 when true and 97 when false, so a false flag still changes the hash
        // instead of contributing nothing.
        result = result * PRIME + (this.isStart() ? 79 : 97);
        result = result * PRIME + (this.isCompleted() ? 79 : 97);
        result = result * PRIME + (this.isPause() ? 79 : 97);
        final long $currentDistance = Double.doubleToLongBits(this.getCurrentDistance());
        result = result * PRIME + (int) ($currentDistance >>> 32 ^ $currentDistance);
        final long $currentSpeed = Double.doubleToLongBits(this.getCurrentSpeed());
        result = result * PRIME + (int) ($currentSpeed >>> 32 ^ $currentSpeed);
        final long $currentSpeedMS = Double.doubleToLongBits(this.getCurrentSpeedMS());
        result = result * PRIME + (int) ($currentSpeedMS >>> 32 ^ $currentSpeedMS);
        final long $currentCadence = Double.doubleToLongBits(this.getCurrentCadence());
        result = result * PRIME + (int) ($currentCadence >>> 32 ^ $currentCadence);
        result = result * PRIME + this.getCurrentPower();
        final long $currentSlope = Double.doubleToLongBits(this.getCurrentSlope());
        result = result * PRIME + (int) ($currentSlope >>> 32 ^ $currentSlope);
        final long $currentElevation = Double.doubleToLongBits(this.getCurrentElevation());
        result = result * PRIME + (int) ($currentElevation >>> 32 ^ $currentElevation);
        // Int fields such as currentHeartRate add their own value, so a heart rate of 0 still
        // shifts the result through the multiplication by 59 on the next step.
        result = result * PRIME + this.getCurrentHeartRate();
        result = result * PRIME + this.getLapType();
        result = result * PRIME + this.getLapTypeValue();
        final long $targetLapValue = Double.doubleToLongBits(this.getTargetLapValue());
        result = result * PRIME + (int) ($targetLapValue >>> 32 ^ $targetLapValue);
        result = result * PRIME + this.getLap();
        final long $draftingF = Double.doubleToLongBits(this.getDraftingF());
        result = result * PRIME + (int) ($draftingF >>> 32 ^ $draftingF);
        result = result * PRIME + this.getCircleIndex();
        result = result * PRIME + (this.isSaved() ? 79 : 97);
        final long $finishTypeValue = Double.doubleToLongBits(this.getFinishTypeValue());
        result = result * PRIME + (int) ($finishTypeValue >>> 32 ^ $finishTypeValue);
        result = result * PRIME + this.getDraftingTime();
        result = result * PRIME + this.getSegmentCountNumber();
        result = result * PRIME + (this.isCountDownFlag() ? 79 : 97);
        result = result * PRIME + this.getPauseContinueTicks();
        result = result * PRIME + (this.isPauseInvokeFlag() ? 79 : 97);
        final long $trainingStartDistance = Double.doubleToLongBits(this.getTrainingStartDistance());
        result = result * PRIME + (int) ($trainingStartDistance >>> 32 ^ $trainingStartDistance);
        final long $trainingDistance = Double.doubleToLongBits(this.getTrainingDistance());
        result = result * PRIME + (int) ($trainingDistance >>> 32 ^ $trainingDistance);
        result = result * PRIME + this.getTrainingTicks();
        result = result * PRIME + this.getPort();
        result = result * PRIME + this.getAge();
        result = result * PRIME + this.getSex();
        result = result * PRIME + this.getCycleStatus();
        result = result * PRIME + (this.isDev() ? 79 : 97);
        result = result * PRIME + (this.isWifi() ? 79 : 97);
        result = result * PRIME + this.getDevicePort();
        // A null reference contributes 43; otherwise the value's own hashCode is used, which for
        // an Integer is its numeric value, so averageHeartRate 150 adds 150.
        final Object $averageHeartRate = this.getAverageHeartRate();
        result = result * PRIME + ($averageHeartRate == null ? 43 : $averageHeartRate.hashCode());
        final Object $maxHeartRate = this.getMaxHeartRate();
        result = result * PRIME + ($maxHeartRate == null ? 43 : $maxHeartRate.hashCode());
        final Object $manufacturerId = this.getManufacturerId();
        result = result * PRIME + ($manufacturerId == null ? 43 : $manufacturerId.hashCode());
        final Object $courseId = this.getCourseId();
        result = result * PRIME + ($courseId == null ? 43 : $courseId.hashCode());
        final Object $finishType = this.getFinishType();
        result = result * PRIME + ($finishType == null ? 43 : $finishType.hashCode());
        final Object $recordPath = this.getRecordPath();
        result = result * PRIME + ($recordPath == null ? 43 : $recordPath.hashCode());
        final Object $host = this.getHost();
        result = result * PRIME + ($host == null ? 43 : $host.hashCode());
        final Object $cookie = this.getCookie();
        result = result * PRIME + ($cookie == null ? 43 : $cookie.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $startTime = this.getStartTime();
        result = result * PRIME + ($startTime == null ? 43 : $startTime.hashCode());
        final Object $manufacturerName = this.getManufacturerName();
        result = result * PRIME + ($manufacturerName == null ? 43 : $manufacturerName.hashCode());
        final Object $deviceNumber = this.getDeviceNumber();
        result = result * PRIME + ($deviceNumber == null ? 43 : $deviceNumber.hashCode());
        // List.hashCode walks every element, so each hashCode call is linear in the sizes of
        // orbits, records, nps, segments, rideData, segmentBuffer and circleNpList; the element
        // types' own hashCode must agree with their equals for this method to stay consistent with
        // equals.
        final Object $orbits = this.getOrbits();
        result = result * PRIME + ($orbits == null ? 43 : $orbits.hashCode());
        final Object $records = this.getRecords();
        result = result * PRIME + ($records == null ? 43 : $records.hashCode());
        final Object $nps = this.getNps();
        result = result * PRIME + ($nps == null ? 43 : $nps.hashCode());
        final Object $segments = this.getSegments();
        result = result * PRIME + ($segments == null ? 43 : $segments.hashCode());
        final Object $rideData = this.getRideData();
        result = result * PRIME + ($rideData == null ? 43 : $rideData.hashCode());
        final Object $segmentBuffer = this.getSegmentBuffer();
        result = result * PRIME + ($segmentBuffer == null ? 43 : $segmentBuffer.hashCode());
        final Object $realTemperature = this.getRealTemperature();
        result = result * PRIME + ($realTemperature == null ? 43 : $realTemperature.hashCode());
        final Object $maxTemperature = this.getMaxTemperature();
        result = result * PRIME + ($maxTemperature == null ? 43 : $maxTemperature.hashCode());
        final Object $minTemperature = this.getMinTemperature();
        result = result * PRIME + ($minTemperature == null ? 43 : $minTemperature.hashCode());
        final Object $sunSetTime = this.getSunSetTime();
        result = result * PRIME + ($sunSetTime == null ? 43 : $sunSetTime.hashCode());
        final Object $circleNpList = this.getCircleNpList();
        result = result * PRIME + ($circleNpList == null ? 43 : $circleNpList.hashCode());
        final Object $dic = this.getDic();
        // HashMap.hashCode is the sum of its entry hashes and so ignores insertion order, matching
        // HashMap.equals above.
        result = result * PRIME + ($dic == null ? 43 : $dic.hashCode());
        final Object $lastStartTime = this.getLastStartTime();
        result = result * PRIME + ($lastStartTime == null ? 43 : $lastStartTime.hashCode());
        final Object $trainingId = this.getTrainingId();
        result = result * PRIME + ($trainingId == null ? 43 : $trainingId.hashCode());
        final Object $uiDistanceDict = this.getUiDistanceDict();
        result = result * PRIME + ($uiDistanceDict == null ? 43 : $uiDistanceDict.hashCode());
        final Object $deviceType = this.getDeviceType();
        result = result * PRIME + ($deviceType == null ? 43 : $deviceType.hashCode());
        final Object $cadenceData = this.getCadenceData();
        result = result * PRIME + ($cadenceData == null ? 43 : $cadenceData.hashCode());
        final Object $ip = this.getIp();
        result = result * PRIME + ($ip == null ? 43 : $ip.hashCode());
        final Object $nickName = this.getNickName();
        result = result * PRIME + ($nickName == null ? 43 : $nickName.hashCode());
        final Object $avatar = this.getAvatar();
        result = result * PRIME + ($avatar == null ? 43 : $avatar.hashCode());
        final Object $level = this.getLevel();
        result = result * PRIME + ($level == null ? 43 : $level.hashCode());
        final Object $areaTitle = this.getAreaTitle();
        result = result * PRIME + ($areaTitle == null ? 43 : $areaTitle.hashCode());
        final Object $client = this.getClient();
        result = result * PRIME + ($client == null ? 43 : $client.hashCode());
        final Object $deviceIp = this.getDeviceIp();
        result = result * PRIME + ($deviceIp == null ? 43 : $deviceIp.hashCode());
        // Since the hash depends on every mutable field and on list and map contents, an instance
        // used as a HashMap key or HashSet element can no longer be found by lookup once any of
        // them changes.
        return result;
    }

    /**
     * Setters only assign; none validates its argument, so a negative age or an out-of-range code
     * is stored exactly as given.
     */
    public void setAge(int age) {
        this.age = age;
    }

    /**
     * The string is stored as passed, including null or an empty string; equals treats null and an
     * empty string as different values.
     */
    public void setAreaTitle(String areaTitle) {
        this.areaTitle = areaTitle;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAverageCadence(double averageCadence) {
        this.averageCadence = averageCadence;
    }

    /**
     * Accepts null. A caller that reads it back through getAverageHeartRate into an int variable
     * triggers auto-unboxing, which throws NullPointerException when the stored value is null.
     */
    public void setAverageHeartRate(Integer averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    public void setAveragePower(double averagePower) {
        this.averagePower = averagePower;
    }

    public void setAvgSpeed(double avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public void setCadenceData(String cadenceData) {
        this.cadenceData = cadenceData;
    }

    public void setCircleIndex(int circleIndex) {
        this.circleIndex = circleIndex;
    }

    /**
     * The caller's list is stored by reference, not copied, so later additions or removals made
     * through that list change this object's equals, hashCode and toString as well.
     */
    public void setCircleNpList(List<java.lang.Double> circleNpList) {
        this.circleNpList = circleNpList;
    }

    public void setClient(String client) {
        this.client = client;
    }

    /**
     * The setter is named for the property completed but writes the field isCompleted; the
     * parameter name differs from the field, so no this. qualifier is needed.
     */
    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setCountDownFlag(boolean countDownFlag) {
        this.countDownFlag = countDownFlag;
    }

    /**
     * courseId is a boxed Integer, so null can be stored here and stays distinct from 0 in equals.
     */
    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public void setCurrentCadence(double currentCadence) {
        this.currentCadence = currentCadence;
    }

    public void setCurrentDistance(double currentDistance) {
        this.currentDistance = currentDistance;
    }

    public void setCurrentElevation(double currentElevation) {
        this.currentElevation = currentElevation;
    }

    public void setCurrentHeartRate(int currentHeartRate) {
        this.currentHeartRate = currentHeartRate;
    }

    public void setCurrentPower(int currentPower) {
        this.currentPower = currentPower;
    }

    public void setCurrentSlope(double currentSlope) {
        this.currentSlope = currentSlope;
    }

    public void setCurrentSpeed(double currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public void setCurrentSpeedMS(double currentSpeedMS) {
        this.currentSpeedMS = currentSpeedMS;
    }

    public void setCycleStatus(int cycleStatus) {
        this.cycleStatus = cycleStatus;
    }

    /**
     * Writes the isDev field; like setCompleted, the setter drops the is prefix from the name.
     */
    public void setDev(boolean dev) {
        isDev = dev;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setDevicePort(int devicePort) {
        this.devicePort = devicePort;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * The map is stored by reference; entries added to it afterwards by whoever built it become
     * visible here and change this object's equality and hash.
     */
    public void setDic(HashMap<Integer, MaxPowerInfo> dic) {
        this.dic = dic;
    }

    public void setDraftingF(double draftingF) {
        this.draftingF = draftingF;
    }

    public void setDraftingTime(int draftingTime) {
        this.draftingTime = draftingTime;
    }

    public void setElapsedTime(double elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setEndDistance(double endDistance) {
        this.endDistance = endDistance;
    }

    /**
     * Any Integer is accepted, including null and codes beyond the three listed on the field;
     * nothing here ties finishType to finishTypeValue.
     */
    public void setFinishType(Integer finishType) {
        this.finishType = finishType;
    }

    /**
     * Stored independently of finishType; setting a value while finishType stays null is allowed.
     */
    public void setFinishTypeValue(double finishTypeValue) {
        this.finishTypeValue = finishTypeValue;
    }

    public void setFiveMinutesMaxAp(double fiveMinutesMaxAp) {
        this.fiveMinutesMaxAp = fiveMinutesMaxAp;
    }

    public void setFiveSecondsMaxAp(double fiveSecondsMaxAp) {
        this.fiveSecondsMaxAp = fiveSecondsMaxAp;
    }

    public void setFortyMinutesMaxAp(double fortyMinutesMaxAp) {
        this.fortyMinutesMaxAp = fortyMinutesMaxAp;
    }

    /**
     * ftp is an int, so a fractional threshold cannot be stored; a double argument needs an
     * explicit cast, which truncates toward zero (250.9 becomes 250).
     */
    public void setFtp(int ftp) {
        this.ftp = ftp;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * The field name is the upper-case IF, and the accessors keep it as setIF and getIF.
     */
    public void setIF(double IF) {
        this.IF = IF;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInitialAllPowerText(double initialAllPowerText) {
        this.initialAllPowerText = initialAllPowerText;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * The parameter kj is lower case and the field Kj upper case; because the two names differ by
     * case only, the assignment reaches the field without a this. qualifier.
     */
    public void setKj(double kj) {
        Kj = kj;
    }

    /**
     * lap is a plain int counter; the setter neither increments it nor checks it against
     * targetLapValue.
     */
    public void setLap(int lap) {
        this.lap = lap;
    }

    public void setLapType(int lapType) {
        this.lapType = lapType;
    }

    /**
     * lapTypeValue is an int although targetLapValue is a double, so a fractional time or distance
     * must be cast by the caller, which truncates toward zero (2.9 becomes 2).
     */
    public void setLapTypeValue(int lapTypeValue) {
        this.lapTypeValue = lapTypeValue;
    }

    public void setLastStartTime(String lastStartTime) {
        this.lastStartTime = lastStartTime;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setManufacturerId(Integer manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setMaxCadence(double maxCadence) {
        this.maxCadence = maxCadence;
    }

    /**
     * Like the other boxed Integer setters, null is accepted and kept distinct from 0.
     */
    public void setMaxHeartRate(Integer maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMaxPower(int maxPower) {
        this.maxPower = maxPower;
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setMaxTemperature(String maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public void setMinTemperature(String minTemperature) {
        this.minTemperature = minTemperature;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNormalizedPower(double normalizedPower) {
        this.normalizedPower = normalizedPower;
    }

    /**
     * Stores the caller's list of Double values by reference.
     */
    public void setNps(List<java.lang.Double> nps) {
        this.nps = nps;
    }

    public void setOneMinuteMaxAp(double oneMinuteMaxAp) {
        this.oneMinuteMaxAp = oneMinuteMaxAp;
    }

    /**
     * Stores the caller's list by reference; it and the getter hand out the same list, so both
     * sides see each other's changes.
     */
    public void setOrbits(List<OrbitData> orbits) {
        this.orbits = orbits;
    }

    /**
     * Writes isPause; pausing does not touch pauseContinueTicks or pauseInvokeFlag, which are set
     * through their own setters.
     */
    public void setPause(boolean pause) {
        isPause = pause;
    }

    /**
     * The counter is stored as given; any accumulation happens in the caller, not here.
     */
    public void setPauseContinueTicks(int pauseContinueTicks) {
        this.pauseContinueTicks = pauseContinueTicks;
    }

    public void setPauseInvokeFlag(boolean pauseInvokeFlag) {
        this.pauseInvokeFlag = pauseInvokeFlag;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setPowerS10(double powerS10) {
        this.powerS10 = powerS10;
    }

    public void setPowerS3(double powerS3) {
        this.powerS3 = powerS3;
    }

    public void setPowerS30(double powerS30) {
        this.powerS30 = powerS30;
    }

    public void setRealTemperature(String realTemperature) {
        this.realTemperature = realTemperature;
    }

    /**
     * Stored as passed; nothing here checks that the path exists or is well formed.
     */
    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    /**
     * records is stored by reference, like the other list setters.
     */
    public void setRecords(List<TargetData> records) {
        this.records = records;
    }

    /**
     * rideData is stored by reference; string lines appended later by the caller grow this
     * object's toString output as well.
     */
    public void setRideData(List<java.lang.String> rideData) {
        this.rideData = rideData;
    }

    /**
     * Only records the flag; setting it does not save anything and does not clear other fields.
     */
    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    /**
     * Stores the given count directly; the once-per-tick increment described on the field is up to
     * the caller.
     */
    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    /**
     * segmentBuffer is stored by reference, like rideData.
     */
    public void setSegmentBuffer(List<java.lang.String> segmentBuffer) {
        this.segmentBuffer = segmentBuffer;
    }

    public void setSegmentCountNumber(int segmentCountNumber) {
        this.segmentCountNumber = segmentCountNumber;
    }

    /**
     * segments is stored by reference, like records, and holds TargetData elements.
     */
    public void setSegments(List<TargetData> segments) {
        this.segments = segments;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSixtyMinutesMaxAp(double sixtyMinutesMaxAp) {
        this.sixtyMinutesMaxAp = sixtyMinutesMaxAp;
    }

    /**
     * Writes isStart; as with setPause and setCompleted, nothing here keeps the three flags
     * consistent with each other.
     */
    public void setStart(boolean start) {
        isStart = start;
    }

    public void setStartDistance(double startDistance) {
        this.startDistance = startDistance;
    }

    /**
     * Time strings are stored unparsed, so their format is whatever the caller supplies, and
     * equals compares them as exact text.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSunSetTime(String sunSetTime) {
        this.sunSetTime = sunSetTime;
    }

    public void setTargetLapValue(double targetLapValue) {
        this.targetLapValue = targetLapValue;
    }

    public void setTenMinutesMaxAp(double tenMinutesMaxAp) {
        this.tenMinutesMaxAp = tenMinutesMaxAp;
    }

    public void setTenSecondsMaxAp(double tenSecondsMaxAp) {
        this.tenSecondsMaxAp = tenSecondsMaxAp;
    }

    public void setThirtyMinutesMaxAp(double thirtyMinutesMaxAp) {
        this.thirtyMinutesMaxAp = thirtyMinutesMaxAp;
    }

    public void setThirtySecondsMaxAp(double thirtySecondsMaxAp) {
        this.thirtySecondsMaxAp = thirtySecondsMaxAp;
    }

    public void setThreeMinuteMaxAp(double threeMinuteMaxAp) {
        this.threeMinuteMaxAp = threeMinuteMaxAp;
    }

    public void setTotalClimb(double totalClimb) {
        this.totalClimb = totalClimb;
    }

    public void setTotalDecline(double totalDecline) {
        this.totalDecline = totalDecline;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTrainingDistance(double trainingDistance) {
        this.trainingDistance = trainingDistance;
    }

    public void setTrainingId(String trainingId) {
        this.trainingId = trainingId;
    }

    public void setTrainingStartDistance(double trainingStartDistance) {
        this.trainingStartDistance = trainingStartDistance;
    }

    /**
     * trainingTicks is an int, while trainingDistance and trainingStartDistance are doubles.
     */
    public void setTrainingTicks(int trainingTicks) {
        this.trainingTicks = trainingTicks;
    }

    public void setTrainingTime(double trainingTime) {
        this.trainingTime = trainingTime;
    }

    public void setTss(double tss) {
        this.tss = tss;
    }

    public void setTwentyMinutesMaxAp(double twentyMinutesMaxAp) {
        this.twentyMinutesMaxAp = twentyMinutesMaxAp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeValue(double typeValue) {
        this.typeValue = typeValue;
    }

    /**
     * The map is stored by reference, like dic.
     */
    public void setUiDistanceDict(HashMap<Integer, Double> uiDistanceDict) {
        this.uiDistanceDict = uiDistanceDict;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setWeightKg(double weightKg) {
        this.weightKg = weightKg;
    }

    /**
     * Writes the isWifi field through the setter named for the property wifi.
     */
    public void setWifi(boolean wifi) {
        isWifi = wifi;
    }

    /**
     * Builds one string with every field as name=value in declaration order; null references print
     * as null, lists and maps print through their own toString, and booleans use the field names
     * isStart, isCompleted, isPause, isDev and isWifi.
     */
    @Override
    public String toString() {
        // The output grows with the lengths of orbits, records, nps, segments, rideData and
        // segmentBuffer, since each list prints all of its elements; doubles print in Java's
        // default form, so a weight set to 70 prints as weight=70.0.
        return "BridgeOption(recordPath=" + this.getRecordPath() + ", host=" + this.getHost() + ", cookie=" + this.getCookie() + ", id=" + this.getId() + ", userId=" + this.getUserId() + ", ftp=" + this.getFtp() + ", IF=" + this.getIF() + ", weight=" + this.getWeight() + ", startTime=" + this.getStartTime() + ", type=" + this.getType() + ", typeValue=" + this.getTypeValue() + ", startDistance=" + this.getStartDistance() + ", endDistance=" + this.getEndDistance() + ", totalDistance=" + this.getTotalDistance() + ", tss=" + this.getTss() + ", normalizedPower=" + this.getNormalizedPower() + ", averagePower=" + this.getAveragePower() + ", maxPower=" + this.getMaxPower() + ", maxSpeed=" + this.getMaxSpeed() + ", avgSpeed=" + this.getAvgSpeed() + ", trainingTime=" + this.getTrainingTime() + ", elapsedTime=" + this.getElapsedTime() + ", averageCadence=" + this.getAverageCadence() + ", maxCadence=" + this.getMaxCadence() + ", averageHeartRate=" + this.getAverageHeartRate() + ", maxHeartRate=" + this.getMaxHeartRate() + ", manufacturerName=" + this.getManufacturerName() + ", manufacturerId=" + this.getManufacturerId() + ", deviceNumber=" + this.getDeviceNumber() + ", totalClimb=" + this.getTotalClimb() + ", totalDecline=" + this.getTotalDecline() + ", twentyMinutesMaxAp=" + this.getTwentyMinutesMaxAp() + ", fiveSecondsMaxAp=" + this.getFiveSecondsMaxAp() + ", tenSecondsMaxAp=" + this.getTenSecondsMaxAp() + ", oneMinuteMaxAp=" + this.getOneMinuteMaxAp() + ", fiveMinutesMaxAp=" + this.getFiveMinutesMaxAp() + ", thirtySecondsMaxAp=" + this.getThirtySecondsMaxAp() + ", threeMinuteMaxAp=" + this.getThreeMinuteMaxAp() + ", tenMinutesMaxAp=" + this.getTenMinutesMaxAp() + ", thirtyMinutesMaxAp=" + this.getThirtyMinutesMaxAp() + ", fortyMinutesMaxAp=" + this.getFortyMinutesMaxAp() + ", sixtyMinutesMaxAp=" + this.getSixtyMinutesMaxAp() + ", weightKg=" + this.getWeightKg() + ", Kj=" + this.getKj() + ", powerS3=" + this.getPowerS3() + ", powerS10=" + this.getPowerS10() + ", powerS30=" + this.getPowerS30() + ", initialAllPowerText=" + this.getInitialAllPowerText() + ", orbits=" + this.getOrbits() + ", records=" + this.getRecords() + ", nps=" + this.getNps() + ", segments=" + this.getSegments() + ", seconds=" + this.getSeconds() + ", isStart=" + this.isStart() + ", isCompleted=" + this.isCompleted() + ", isPause=" + this.isPause() + ", currentDistance=" + this.getCurrentDistance() + ", currentSpeed=" + this.getCurrentSpeed() + ", currentSpeedMS=" + this.getCurrentSpeedMS() + ", currentCadence=" + this.getCurrentCadence() + ", currentPower=" + this.getCurrentPower() + ", currentSlope=" + this.getCurrentSlope() + ", currentElevation=" + this.getCurrentElevation() + ", currentHeartRate=" + this.getCurrentHeartRate() + ", lapType=" + this.getLapType() + ", lapTypeValue=" + this.getLapTypeValue() + ", targetLapValue=" + this.getTargetLapValue() + ", rideData=" + this.getRideData() + ", segmentBuffer=" + this.getSegmentBuffer() + ", lap=" + this.getLap() + ", draftingF=" + this.getDraftingF() + ", realTemperature=" + this.getRealTemperature() + ", maxTemperature=" + this.getMaxTemperature() + ", minTemperature=" + this.getMinTemperature() + ", sunSetTime=" + this.getSunSetTime() + ", circleIndex=" + this.getCircleIndex() + ", circleNpList=" + this.getCircleNpList() + ", dic=" + this.getDic() + ", saved=" + this.isSaved() + ", courseId=" + this.getCourseId() + ", finishType=" + this.getFinishType() + ", finishTypeValue=" + this.getFinishTypeValue() + ", draftingTime=" + this.getDraftingTime() + ", segmentCountNumber=" + this.getSegmentCountNumber() + ", countDownFlag=" + this.isCountDownFlag() + ", lastStartTime=" + this.getLastStartTime() + ", pauseContinueTicks=" + this.getPauseContinueTicks() + ", pauseInvokeFlag=" + this.isPauseInvokeFlag() + ", trainingId=" + this.getTrainingId() + ", trainingStartDistance=" + this.getTrainingStartDistance() + ", trainingDistance=" + this.getTrainingDistance() + ", trainingTicks=" + this.getTrainingTicks() + ", uiDistanceDict=" + this.getUiDistanceDict() + ", deviceType=" + this.getDeviceType() + ", cadenceData=" + this.getCadenceData() + ", ip=" + this.getIp() + ", port=" + this.getPort() + ", nickName=" + this.getNickName() + ", avatar=" + this.getAvatar() + ", age=" + this.getAge() + ", sex=" + this.getSex() + ", level=" + this.getLevel() + ", areaTitle=" + this.getAreaTitle() + ", cycleStatus=" + this.getCycleStatus() + ", client=" + this.getClient() + ", isDev=" + this.isDev() + ", isWifi=" + this.isWifi() + ", deviceIp=" + this.getDeviceIp() + ", devicePort=" + this.getDevicePort() + ")";
    }

    /**
     * Getters return fields exactly as stored, with no copies and no defaults substituted for
     * null.
     */
    public String getRecordPath() {
        return this.recordPath;
    }

    public String getHost() {
        return this.host;
    }

    public String getCookie() {
        return this.cookie;
    }

    public String getId() {
        return this.id;
    }

    public int getUserId() {
        return this.userId;
    }

    public int getFtp() {
        return this.ftp;
    }

    /**
     * Returns the upper-case IF field through the matching getIF name.
     */
    public double getIF() {
        return this.IF;
    }

    public double getWeight() {
        return this.weight;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public int getType() {
        return this.type;
    }

    public double getTypeValue() {
        return this.typeValue;
    }

    public double getStartDistance() {
        return this.startDistance;
    }

    public double getEndDistance() {
        return this.endDistance;
    }

    public double getTotalDistance() {
        return this.totalDistance;
    }

    public double getTss() {
        return this.tss;
    }

    public double getNormalizedPower() {
        return this.normalizedPower;
    }

    public double getAveragePower() {
        return this.averagePower;
    }

    /**
     * Returns an int, unlike the double averagePower and normalizedPower.
     */
    public int getMaxPower() {
        return this.maxPower;
    }

    public double getMaxSpeed() {
        return this.maxSpeed;
    }

    public double getAvgSpeed() {
        return this.avgSpeed;
    }

    public double getTrainingTime() {
        return this.trainingTime;
    }

    public double getElapsedTime() {
        return this.elapsedTime;
    }

    public double getAverageCadence() {
        return this.averageCadence;
    }

    public double getMaxCadence() {
        return this.maxCadence;
    }

    /**
     * Returns the boxed Integer; assigning the result to an int variable unboxes it and throws
     * NullPointerException when no value was set.
     */
    public Integer getAverageHeartRate() {
        return this.averageHeartRate;
    }

    /**
     * Same null rule as getAverageHeartRate.
     */
    public Integer getMaxHeartRate() {
        return this.maxHeartRate;
    }

    public String getManufacturerName() {
        return this.manufacturerName;
    }

    /**
     * May return null, like the other boxed Integer getters.
     */
    public Integer getManufacturerId() {
        return this.manufacturerId;
    }

    public String getDeviceNumber() {
        return this.deviceNumber;
    }

    public double getTotalClimb() {
        return this.totalClimb;
    }

    public double getTotalDecline() {
        return this.totalDecline;
    }

    public double getTwentyMinutesMaxAp() {
        return this.twentyMinutesMaxAp;
    }

    public double getFiveSecondsMaxAp() {
        return this.fiveSecondsMaxAp;
    }

    public double getTenSecondsMaxAp() {
        return this.tenSecondsMaxAp;
    }

    public double getOneMinuteMaxAp() {
        return this.oneMinuteMaxAp;
    }

    public double getFiveMinutesMaxAp() {
        return this.fiveMinutesMaxAp;
    }

    public double getThirtySecondsMaxAp() {
        return this.thirtySecondsMaxAp;
    }

    public double getThreeMinuteMaxAp() {
        return this.threeMinuteMaxAp;
    }

    public double getTenMinutesMaxAp() {
        return this.tenMinutesMaxAp;
    }

    public double getThirtyMinutesMaxAp() {
        return this.thirtyMinutesMaxAp;
    }

    public double getFortyMinutesMaxAp() {
        return this.fortyMinutesMaxAp;
    }

    public double getSixtyMinutesMaxAp() {
        return this.sixtyMinutesMaxAp;
    }

    public double getWeightKg() {
        return this.weightKg;
    }

    /**
     * Returns the upper-case Kj field that setKj writes.
     */
    public double getKj() {
        return this.Kj;
    }

    public double getPowerS3() {
        return this.powerS3;
    }

    public double getPowerS10() {
        return this.powerS10;
    }

    public double getPowerS30() {
        return this.powerS30;
    }

    public double getInitialAllPowerText() {
        return this.initialAllPowerText;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes points changes this
     * object's state, equals result and hash.
     */
    public List<OrbitData> getOrbits() {
        return this.orbits;
    }

    /**
     * Returns the live records list; the same sharing rule as getOrbits applies.
     */
    public List<TargetData> getRecords() {
        return this.records;
    }

    /**
     * Returns the live nps list; edits made through it change this object's hash.
     */
    public List<java.lang.Double> getNps() {
        return this.nps;
    }

    public List<TargetData> getSegments() {
        return this.segments;
    }

    public int getSeconds() {
        return this.seconds;
    }

    /**
     * Reads the isStart field; for boolean fields named with an is prefix, the getter repeats the
     * field name.
     */
    public boolean isStart() {
        return this.isStart;
    }

    public boolean isCompleted() {
        return this.isCompleted;
    }

    /**
     * Reads isPause, the flag written by setPause.
     */
    public boolean isPause() {
        return this.isPause;
    }

    public double getCurrentDistance() {
        return this.currentDistance;
    }

    public double getCurrentSpeed() {
        return this.currentSpeed;
    }

    public double getCurrentSpeedMS() {
        return this.currentSpeedMS;
    }

    public double getCurrentCadence() {
        return this.currentCadence;
    }

    public int getCurrentPower() {
        return this.currentPower;
    }

    public double getCurrentSlope() {
        return this.currentSlope;
    }

    public double getCurrentElevation() {
        return this.currentElevation;
    }

    public int getCurrentHeartRate() {
        return this.currentHeartRate;
    }

    public int getLapType() {
        return this.lapType;
    }

    public int getLapTypeValue() {
        return this.lapTypeValue;
    }

    public double getTargetLapValue() {
        return this.targetLapValue;
    }

    /**
     * Returns the live rideData list, so appending to it changes this object directly.
     */
    public List<java.lang.String> getRideData() {
        return this.rideData;
    }

    /**
     * Returns the live segmentBuffer list.
     */
    public List<java.lang.String> getSegmentBuffer() {
        return this.segmentBuffer;
    }

    public int getLap() {
        return this.lap;
    }

    public double getDraftingF() {
        return this.draftingF;
    }

    public String getRealTemperature() {
        return this.realTemperature;
    }

    public String getMaxTemperature() {
        return this.maxTemperature;
    }

    public String getMinTemperature() {
        return this.minTemperature;
    }

    public String getSunSetTime() {
        return this.sunSetTime;
    }

    public int getCircleIndex() {
        return this.circleIndex;
    }

    /**
     * Returns the live circleNpList list.
     */
    public List<java.lang.Double> getCircleNpList() {
        return this.circleNpList;
    }

    /**
     * Returns the stored HashMap itself; changes made through it show up in this object's equals
     * and hashCode.
     */
    public HashMap<Integer, MaxPowerInfo> getDic() {
        return this.dic;
    }

    public boolean isSaved() {
        return this.saved;
    }

    /**
     * May return null; compare with equals, or unbox only after a null check.
     */
    public Integer getCourseId() {
        return this.courseId;
    }

    /**
     * May return null, and any Integer value may come back, not only the three codes named on the
     * field.
     */
    public Integer getFinishType() {
        return this.finishType;
    }

    public double getFinishTypeValue() {
        return this.finishTypeValue;
    }

    public int getDraftingTime() {
        return this.draftingTime;
    }

    public int getSegmentCountNumber() {
        return this.segmentCountNumber;
    }

    public boolean isCountDownFlag() {
        return this.countDownFlag;
    }

    public String getLastStartTime() {
        return this.lastStartTime;
    }

    public int getPauseContinueTicks() {
        return this.pauseContinueTicks;
    }

    public boolean isPauseInvokeFlag() {
        return this.pauseInvokeFlag;
    }

    public String getTrainingId() {
        return this.trainingId;
    }

    public double getTrainingStartDistance() {
        return this.trainingStartDistance;
    }

    public double getTrainingDistance() {
        return this.trainingDistance;
    }

    public int getTrainingTicks() {
        return this.trainingTicks;
    }

    /**
     * Returns the live uiDistanceDict map.
     */
    public HashMap<Integer, Double> getUiDistanceDict() {
        return this.uiDistanceDict;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getCadenceData() {
        return this.cadenceData;
    }

    public String getIp() {
        return this.ip;
    }

    public int getPort() {
        return this.port;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public int getAge() {
        return this.age;
    }

    public int getSex() {
        return this.sex;
    }

    public String getLevel() {
        return this.level;
    }

    public String getAreaTitle() {
        return this.areaTitle;
    }

    public int getCycleStatus() {
        return this.cycleStatus;
    }

    public String getClient() {
        return this.client;
    }

    /**
     * Reads isDev; the getter name matches the field, while the setter is setDev.
     */
    public boolean isDev() {
        return this.isDev;
    }

    /**
     * Reads isWifi, the field written by setWifi.
     */
    public boolean isWifi() {
        return this.isWifi;
    }

    public String getDeviceIp() {
        return this.deviceIp;
    }

    /**
     * devicePort is an int and reads as 0 when never set, like port.
     */
    public int getDevicePort() {
        return this.devicePort;
    }
}
