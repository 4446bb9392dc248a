/*
 * Holds one training record as plain fields with no logic of its own; Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString used to fill and read it.
 */
package com.velrevan.unityandroidbluetoothlelib.model;

import lombok.Data;

@Data
public class RecordModel {

    private String id;
    private int type;
    private double typeValue;
    private double startDistance;
    private double endDistance;
    private double totalDistance;
    private String createTime;
    private int userId;
    private int ftp;
    /**
     * Boxed fields like this can be null when a value is absent, while primitive fields default to
     * 0, 0.0 or false.
     */
    private Integer course;
    private Double ifValue;
    private Double kj;
    private double tss;
    private double normalizedPower;
    private double averagePower;
    private int maxPower;
    private int draftingTime;
    private double maxSpeed;
    private double avgSpeed;
    private double trainingTime;
    private double elapsedTime;
    private String trainingId;
    private Double averageCadence;
    private Double maxCadence;
    private Integer averageHeartRate;
    private Integer maxHeartRate;
    /**
     * For a boolean field named with "is", Lombok keeps isDelete() as the getter but names the
     * setter setDelete(); isCompleted works the same way.
     */
    private boolean isDelete;
    private int competitionId;
    private int courseId;
    private boolean isCompleted;
    private String manufacturerName;
    private Integer manufacturerId;
    private String deviceNumber;
    private String startTime;
    private double weightKg;
    private double weight;
    private double bicycleWeight;
    private String clientVersion;
    private double totalClimb;
    private double totalDecline;
    private Integer roomId;
    /**
     * Every windowed field from here to sixtyMinutesMaxAp is a boxed Double, so each may be null.
     */
    private Double twentyMinutesMaxAp;
    private Double fiveSecondsMaxAp;
    private Double tenSecondsMaxAp;
    private Double oneMinuteMaxAp;
    private Double fiveMinutesMaxAp;
    private Double thirtySecondsMaxAp;
    private Double threeMinuteMaxAp;
    private Double tenMinutesMaxAp;
    private Double thirtyMinutesMaxAp;
    private Double fortyMinutesMaxAp;
    private Double sixtyMinutesMaxAp;
    private String segments;
    private Double powerS3;
    private Double powerS10;
    private Double powerS30;
    private int userSort;//用户排位序号
    private String realtimeCompetitionId;
}
