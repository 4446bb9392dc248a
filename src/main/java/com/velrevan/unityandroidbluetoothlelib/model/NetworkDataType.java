/*
 * Tags which kind of content a network message carries.
 */
package com.velrevan.unityandroidbluetoothlelib.model;

public enum NetworkDataType {
    RuntimeData,
    ErrorMsg,
    EmojiData,
    CompetitionList,
    Competition,
    Training

}
