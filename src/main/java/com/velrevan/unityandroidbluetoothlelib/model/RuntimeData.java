/*
 * Holds one rider's live cycling record as public fields, with Lombok generating accessors,
 * equals, hashCode and toString. The static parse builds an instance from a positional
 * comma-separated string, one index per field. Fields that parse never reads stay at their Java
 * defaults: id, startDistance, grade, balanceLeft, balanceRight, speedMS, weight, bicycleWeight,
 * playerRoomUserId, memberId, currentDistance, isCompleted and time.
 */
package com.velrevan.unityandroidbluetoothlelib.model;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class RuntimeData extends BaseCommand {
    /**
     * The lower-case constant names are the exact strings that name() returns and that valueOf()
     * accepts.
     */
    public enum CyclingState {
        idle, //训练没有真正开始
        running, //训练正在进行
        pause, //用户暂停训练
        end// 训练结束
    }
    public String id;
    public String startTime;
    public String createTime;
    public int courseId;

    /**
     * Parse never assigns these two fields, so a parsed record keeps 0 for both.
     */
    public int balanceLeft=0;
    public int balanceRight=0;
    public double startDistance;
    public double preDistance;
    public double endDistance;
    public double grade;
    public int totalTicks;

    public int power;
    public int cadence;
    /**
     * This field is a boxed Integer, so a newly constructed instance holds null, while parse
     * always stores a value from field 8.
     */
    public Integer heartRate;
    public double speedMS;
    public double speed;
    public boolean completed;
    public boolean exit;

    public int userId;
    public double weight;
    public double bicycleWeight;
    public double weightKg;
    public String nickName;
    public String avatar;
    public String level;
    public String countryCode;
    public int sex;
    public int age;
    public int ftp;
    public int frameRate;
    public double slope;
    public double elevation;
    public int type;
    public double typeValue;
    public boolean exitCycling;
    public double bal;

    public double draftingF;

    public String realtimeCompetitionId;

    public String areaTitle;

    public int cycleStatus;

    public String trainingId;
    public int playerRoomUserId;
    public int memberId;
    public double currentDistance;
    // shares the isCompleted()/setCompleted accessors with "completed"
    public boolean isCompleted;
    public int time;


    // Parses a comma separated record (fields 0..32); returns null on malformed input
    public static RuntimeData parse(String dataStr){
        try {
            // Splitting on every comma means a nickname or title containing a comma shifts all
            // later fields. Trailing empty fields are kept, so an empty trainingId reads as "".
            // Parts past index 32 are ignored.
            String[] ar = dataStr.split(",", -1);
            RuntimeData r = new RuntimeData();
            // Integer.parseInt throws on an empty or decimal field such as "" or "12.5", and the
            // catch below then turns that into a null result.
            r.userId = Integer.parseInt(ar[0].trim());
            // Boolean.parseBoolean never throws; any text other than "true" in any case, such as
            // "1" or "yes", gives false.
            r.completed = Boolean.parseBoolean(ar[1].trim());
            r.speed = Double.parseDouble(ar[2].trim());
            r.preDistance = Double.parseDouble(ar[3].trim());
            r.endDistance = Double.parseDouble(ar[4].trim());
            r.weightKg = Double.parseDouble(ar[5].trim());
            r.courseId = Integer.parseInt(ar[6].trim());
            r.power = Integer.parseInt(ar[7].trim());
            r.heartRate = Integer.parseInt(ar[8].trim());
            r.cadence = Integer.parseInt(ar[9].trim());
            r.totalTicks = Integer.parseInt(ar[10].trim());
            r.frameRate = Integer.parseInt(ar[11].trim());
            r.startTime = ar[12].trim();
            r.createTime = ar[13].trim();
            r.avatar = ar[14].trim();
            r.countryCode = ar[15].trim();
            r.nickName = ar[16].trim();
            r.age = Integer.parseInt(ar[17].trim());
            r.sex = Integer.parseInt(ar[18].trim());
            r.level = ar[19].trim();
            r.ftp = Integer.parseInt(ar[20].trim());
            r.exit = Boolean.parseBoolean(ar[21].trim());
            r.slope = Double.parseDouble(ar[22].trim());
            r.elevation = Double.parseDouble(ar[23].trim());
            r.type = Integer.parseInt(ar[24].trim());
            r.typeValue =Double.parseDouble(ar[25].trim());
            r.exitCycling=Boolean.parseBoolean(ar[26].trim());
            r.bal=Double.parseDouble(ar[27].trim());
            r.draftingF=Double.parseDouble(ar[28].trim());
            r.areaTitle=ar[29].trim();
            r.cycleStatus=Integer.parseInt(ar[30].trim());
            r.realtimeCompetitionId=ar[31].trim();
            // With only 32 parts this index throws ArrayIndexOutOfBoundsException, so any input
            // shorter than 33 fields returns null.
            r.trainingId=ar[32].trim();

            return r;
        } catch (Exception ex) {

        }
        return null;
    }

}
