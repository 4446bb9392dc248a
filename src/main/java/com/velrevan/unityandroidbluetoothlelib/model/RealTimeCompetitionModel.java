/*
 * Holds one competition's settings and round-trips them through a comma-separated text line:
 * toString writes fifteen fields in a fixed order, and the static parse splits such a line back
 * into a new model. Fields are public and also reachable through getters and setters, and nothing
 * but parse keeps the raw userIds string and the parsed userIdList in step. equals and hashCode
 * cover all eighteen fields, including workoutStatus and mode, which the text form leaves out.
 */
package com.velrevan.unityandroidbluetoothlelib.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RealTimeCompetitionModel {
    public String id;
    public int createId;
    public int workoutStatus;
    public String name;
    public int mode;
    public String hostName;
    public String hostAvatar;
    public int workoutType;
    public double workoutTypeValue;
    public int lapType;
    public double lapValue;
    public int competitionStatus;
    /**
     * Null when parse met a time string parseDate could not read.
     */
    public Date endTime;
    public Date startTime;
    public int courseId;
    /**
     * Dash-joined id text exactly as parse received it; setUserIdList does not update it.
     */
    public String userIds;
    /**
     * Null on a new model until parse or setUserIdList fills it; parse always sets a list, empty
     * when the field text was empty.
     */
    public List<Integer> userIdList;
    public boolean isPrivate;

    @Override
    public String toString() {
        // The field order here is createId first, then id and isPrivate last. workoutStatus and
        // mode are not written. %f prints six decimals, so 2.5 becomes "2.500000". The user ids
        // are joined with "-" as parse reads them; a freshly constructed model has none.
        return String.format("%d,%s,%s,%s,%d,%d,%f,%d,%f,%s,%s,%d,%s,%s,%b",
                createId, name, hostName, hostAvatar,
                competitionStatus, workoutType,
                workoutTypeValue, lapType, lapValue,
                startTime, endTime, courseId, userIdList == null ? "" : String.join("-", userIdList.stream().map(value -> String.valueOf(value)).toArray(String[]::new)),
                id,isPrivate
        );
    }

    /**
     * Expects at least fifteen comma-separated fields in the order toString writes them. Fewer
     * throws ArrayIndexOutOfBoundsException, and a non-numeric int or double field throws
     * NumberFormatException, so no half-built model is returned.
     */
    public static RealTimeCompetitionModel parse(String input) {
        // String.split drops trailing empty strings, so a line ending in empty fields yields fewer
        // parts than commas and fails at a later index.
        String[] parts = input.split(",");
        RealTimeCompetitionModel model = new RealTimeCompetitionModel();
        model.createId = Integer.parseInt(parts[0]);
        model.name = parts[1];
        model.hostName = parts[2];
        model.hostAvatar = parts[3];
        model.competitionStatus = Integer.parseInt(parts[4]);
        model.workoutType = Integer.parseInt(parts[5]);
        model.workoutTypeValue = Double.parseDouble(parts[6]);
        model.lapType = Integer.parseInt(parts[7]);
        model.lapValue = Double.parseDouble(parts[8]);
        // A bad start or end time does not fail the parse; parseDate turns it into null.
        model.startTime = parseDate(parts[9]);
        model.endTime = parseDate(parts[10]);
        model.courseId = Integer.parseInt(parts[11]);
        model.userIds = parts[12];
        // A fresh list per model, so parsed models never share one.
        model.userIdList = new ArrayList<>();
        // Splitting an empty string would give one empty part and Integer.parseInt would throw, so
        // the empty case is skipped. For example "3-7-12" gives [3, 7, 12].
        if (!parts[12].isEmpty()) {
            for (String v : parts[12].split("-")) {
                model.userIdList.add(Integer.parseInt(v));
            }

        }
        model.id = parts[13];
        // Boolean.parseBoolean is true only for "true" in any letter case; any other text,
        // including "1", gives false without an exception.
        model.isPrivate = Boolean.parseBoolean(parts[14]);
        return model;
    }

    /**
     * Reads a time such as "2020-01-31 08:05:00" in the JVM default time zone and returns null
     * instead of throwing when the text does not match.
     */
    private static Date parseDate(String value) {
        try {
            // A new SimpleDateFormat per call because that class keeps mutable state and is not
            // thread-safe when shared. Its parse reads from the start of the string and ignores
            // any text after a matching prefix.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    public RealTimeCompetitionModel() {
    }


    public String getId() {
        return id;
    }

    public int getCreateId() {
        return createId;
    }

    public int getWorkoutStatus() {
        return workoutStatus;
    }

    public String getName() {
        return name;
    }

    public int getMode() {
        return mode;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostAvatar() {
        return hostAvatar;
    }

    public int getWorkoutType() {
        return workoutType;
    }

    public double getWorkoutTypeValue() {
        return workoutTypeValue;
    }

    public int getLapType() {
        return lapType;
    }

    public double getLapValue() {
        return lapValue;
    }

    public int getCompetitionStatus() {
        return competitionStatus;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getUserIds() {
        return userIds;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this model, in
     * equals and in hashCode.
     */
    public List<Integer> getUserIdList() {
        return userIdList;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreateId(int createId) {
        this.createId = createId;
    }

    public void setWorkoutStatus(int workoutStatus) {
        this.workoutStatus = workoutStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setHostAvatar(String hostAvatar) {
        this.hostAvatar = hostAvatar;
    }

    public void setWorkoutType(int workoutType) {
        this.workoutType = workoutType;
    }

    public void setWorkoutTypeValue(double workoutTypeValue) {
        this.workoutTypeValue = workoutTypeValue;
    }

    public void setLapType(int lapType) {
        this.lapType = lapType;
    }

    public void setLapValue(double lapValue) {
        this.lapValue = lapValue;
    }

    public void setCompetitionStatus(int competitionStatus) {
        this.competitionStatus = competitionStatus;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    /**
     * Keeps the given reference and leaves userIds as it was, so the two can disagree afterwards.
     */
    public void setUserIdList(List<Integer> userIdList) {
        this.userIdList = userIdList;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RealTimeCompetitionModel)) return false;
        final RealTimeCompetitionModel other = (RealTimeCompetitionModel) o;
        // The canEqual handshake lets a subclass that overrides canEqual refuse equality with this
        // class, so a.equals(b) and b.equals(a) agree.
        if (!other.canEqual(this)) return false;
        if (this.getCreateId() != other.getCreateId()) return false;
        if (this.getWorkoutStatus() != other.getWorkoutStatus()) return false;
        if (this.getMode() != other.getMode()) return false;
        if (this.getWorkoutType() != other.getWorkoutType()) return false;
        // Double.compare rather than != treats NaN as equal to NaN and 0.0 as different from -0.0,
        // which matches the doubleToLongBits hashing below.
        if (Double.compare(this.getWorkoutTypeValue(), other.getWorkoutTypeValue()) != 0) return false;
        if (this.getLapType() != other.getLapType()) return false;
        if (Double.compare(this.getLapValue(), other.getLapValue()) != 0) return false;
        if (this.getCompetitionStatus() != other.getCompetitionStatus()) return false;
        if (this.getCourseId() != other.getCourseId()) return false;
        if (this.isPrivate() != other.isPrivate()) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$hostName = this.getHostName();
        final Object other$hostName = other.getHostName();
        if (this$hostName == null ? other$hostName != null : !this$hostName.equals(other$hostName)) return false;
        final Object this$hostAvatar = this.getHostAvatar();
        final Object other$hostAvatar = other.getHostAvatar();
        if (this$hostAvatar == null ? other$hostAvatar != null : !this$hostAvatar.equals(other$hostAvatar))
            return false;
        final Object this$endTime = this.getEndTime();
        final Object other$endTime = other.getEndTime();
        if (this$endTime == null ? other$endTime != null : !this$endTime.equals(other$endTime)) return false;
        final Object this$startTime = this.getStartTime();
        final Object other$startTime = other.getStartTime();
        if (this$startTime == null ? other$startTime != null : !this$startTime.equals(other$startTime)) return false;
        final Object this$userIds = this.getUserIds();
        final Object other$userIds = other.getUserIds();
        // userIds and userIdList are compared separately, so a parsed model and one given the same
        // list by setter but a null userIds are not equal.
        if (this$userIds == null ? other$userIds != null : !this$userIds.equals(other$userIds)) return false;
        final Object this$userIdList = this.getUserIdList();
        final Object other$userIdList = other.getUserIdList();
        if (this$userIdList == null ? other$userIdList != null : !this$userIdList.equals(other$userIdList))
            return false;
        return true;
    }

    /**
     * Subclasses that add state should override this to accept only their own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof RealTimeCompetitionModel;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result * 59 + fieldHash, in int arithmetic that wraps on overflow
        // without error. For example createId 5 on the first step gives 1 * 59 + 5 = 64.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getCreateId();
        result = result * PRIME + this.getWorkoutStatus();
        result = result * PRIME + this.getMode();
        result = result * PRIME + this.getWorkoutType();
        final long $workoutTypeValue = Double.doubleToLongBits(this.getWorkoutTypeValue());
        // XOR of the high and low 32 bits of the double's bit pattern gives one int, so equal
        // doubles under Double.compare hash alike.
        result = result * PRIME + (int) ($workoutTypeValue >>> 32 ^ $workoutTypeValue);
        result = result * PRIME + this.getLapType();
        final long $lapValue = Double.doubleToLongBits(this.getLapValue());
        result = result * PRIME + (int) ($lapValue >>> 32 ^ $lapValue);
        result = result * PRIME + this.getCompetitionStatus();
        result = result * PRIME + this.getCourseId();
        // Fixed constants for true and false, and 43 for each null object field below, keep those
        // cases from adding 0 and blurring neighbouring fields.
        result = result * PRIME + (this.isPrivate() ? 79 : 97);
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $hostName = this.getHostName();
        result = result * PRIME + ($hostName == null ? 43 : $hostName.hashCode());
        final Object $hostAvatar = this.getHostAvatar();
        result = result * PRIME + ($hostAvatar == null ? 43 : $hostAvatar.hashCode());
        final Object $endTime = this.getEndTime();
        result = result * PRIME + ($endTime == null ? 43 : $endTime.hashCode());
        final Object $startTime = this.getStartTime();
        result = result * PRIME + ($startTime == null ? 43 : $startTime.hashCode());
        final Object $userIds = this.getUserIds();
        result = result * PRIME + ($userIds == null ? 43 : $userIds.hashCode());
        final Object $userIdList = this.getUserIdList();
        result = result * PRIME + ($userIdList == null ? 43 : $userIdList.hashCode());
        return result;
    }
}
