/*
 * Groups a data type tag with competition, runtime and training data, a total, an error message
 * and raw text; the constructor creates an empty runtime data list, while the other references
 * start out null.
 */
package com.velrevan.unityandroidbluetoothlelib.model;

import java.util.ArrayList;
import java.util.List;

public class NetworkData {
    public NetworkDataType DataType;
    public List<RealTimeCompetitionModel> RealTimeCompetitionList;
    public RealTimeCompetitionModel Competition;
    public ArrayList<RuntimeData> RuntimeDataList;
    public int Total;
    public TrainingModel Training;
    public String ErrorMsg;
    public String RawText;

    public NetworkData() {
        RuntimeDataList = new ArrayList<>();
    }
}
