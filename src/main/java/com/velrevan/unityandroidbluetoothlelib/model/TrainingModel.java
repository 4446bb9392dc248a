/*
 * Describes one training session: an id, a creator id, the current distance, start and end times
 * kept as text, a status code and the participating user ids. parse builds it from one
 * comma-separated line. The constructor and parse both supply a fresh list, so userList is
 * non-null unless setUserList(null) is called.
 */
package com.velrevan.unityandroidbluetoothlelib.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import lombok.Data;

@Data
public class TrainingModel {
    public String id;
    public int createId;
    public double currentDistance;
    public String startTime;
    public String endTime;
    public int status;
    /**
     * Order matters: equals and hashCode use ArrayList's ordered comparison, so [1,2] and [2,1]
     * differ.
     */
    public ArrayList<Integer> userList;

    public TrainingModel() {
        userList =new ArrayList<>();
    }

    public void setCreateId(int createId) {
        this.createId = createId;
    }

    public void setCurrentDistance(double currentDistance) {
        this.currentDistance = currentDistance;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserList(ArrayList<Integer> userList) {
        this.userList = userList;
    }

    @Override
    public String toString() {
        return "TrainingModel(id=" + this.getId() + ", createId=" + this.getCreateId() + ", currentDistance=" + this.getCurrentDistance() + ", startTime=" + this.getStartTime() + ", endTime=" + this.getEndTime() + ", status=" + this.getStatus() + ", userList=" + this.getUserList() + ")";
    }

    protected boolean canEqual(Object o) {
        return o instanceof TrainingModel;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TrainingModel)) {
            return false;
        }
        TrainingModel other = (TrainingModel) o;
        // Primitive fields are compared first; currentDistance uses Double.compare, so NaN equals
        // NaN.
        if (!other.canEqual(this) || getCreateId() != other.getCreateId() || Double.compare(getCurrentDistance(), other.getCurrentDistance()) != 0 || getStatus() != other.getStatus()) {
            return false;
        }
        String this$id = getId();
        String other$id = other.getId();
        if (this$id != null ? !this$id.equals(other$id) : other$id != null) {
            return false;
        }
        String this$startTime = getStartTime();
        String other$startTime = other.getStartTime();
        if (this$startTime != null ? !this$startTime.equals(other$startTime) : other$startTime != null) {
            return false;
        }
        String this$endTime = getEndTime();
        String other$endTime = other.getEndTime();
        if (this$endTime != null ? !this$endTime.equals(other$endTime) : other$endTime != null) {
            return false;
        }
        ArrayList<Integer> this$userList = getUserList();
        ArrayList<Integer> other$userList = other.getUserList();
        return this$userList == null ? other$userList == null : this$userList.equals(other$userList);
    }

    public int hashCode() {
        // createId and status enter the hash as raw ints and currentDistance is folded via
        // doubleToLongBits; a null string or a null list adds 43.
        int result = (1 * 59) + getCreateId();
        long $currentDistance = Double.doubleToLongBits(getCurrentDistance());
        int result2 = (((result * 59) + ((int) ($currentDistance ^ ($currentDistance >>> 32)))) * 59) + getStatus();
        String $id = getId();
        int result3 = (result2 * 59) + ($id == null ? 43 : $id.hashCode());
        String $startTime = getStartTime();
        int result4 = (result3 * 59) + ($startTime == null ? 43 : $startTime.hashCode());
        String $endTime = getEndTime();
        int result5 = (result4 * 59) + ($endTime == null ? 43 : $endTime.hashCode());
        ArrayList<Integer> $userList = getUserList();
        return (result5 * 59) + ($userList == null ? 43 : $userList.hashCode());
    }

    public String getId() {
        return this.id;
    }

    public int getCreateId() {
        return this.createId;
    }

    public double getCurrentDistance() {
        return this.currentDistance;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public int getStatus() {
        return this.status;
    }

    public ArrayList<Integer> getUserList() {
        return this.userList;
    }

    public ArrayList<Integer> getSortedUserList() {
        // Copying first keeps userList in its stored order, so for a userList of [3,1,2] this
        // returns a new [1,2,3]; a null userList makes the copy constructor throw
        // NullPointerException.
        ArrayList<Integer> sortedUserList = new ArrayList<>(this.userList);
        Collections.sort(sortedUserList);
        return sortedUserList;
    }

    public static TrainingModel parse(String input) {
        // Expects at least six comma-separated fields in the order id, createId, currentDistance,
        // startTime, endTime, status. Fewer raise ArrayIndexOutOfBoundsException, and non-numeric
        // text in any of the three number fields raises NumberFormatException. split drops
        // trailing empty strings, so a line ending in a comma after status yields six parts and an
        // empty list; fields past the seventh are ignored.
        String[] parts = input.split(",");
        TrainingModel trainingModel = new TrainingModel();
        trainingModel.id = parts[0];
        trainingModel.createId = Integer.parseInt(parts[1]);
        trainingModel.currentDistance = Double.parseDouble(parts[2]);
        // The times are stored as raw text with no parsing or validation, and an empty field stays
        // an empty string.
        trainingModel.startTime = parts[3];
        trainingModel.endTime = parts[4];
        trainingModel.status = Integer.parseInt(parts[5]);
        ArrayList<Integer> list = new ArrayList<>();
        // Optional seventh field: user ids separated by '|'
        if (parts.length > 6 && !parts[6].isEmpty()) {
            // The bar is escaped because split takes a regex; "t1,7,12.5,s,e,1,3|1|2" gives a
            // userList of [3,1,2], while an empty segment such as the middle of "3||2" makes
            // parseInt throw.
            for (int userId : Arrays.stream(parts[6].split("\\|")).mapToInt(Integer::parseInt).toArray()){
                list.add(userId);
            }
        }
        trainingModel.userList = list;
        return trainingModel;
    }

    private static Date parseDate(String dateString) {
        return null;
    }
}
