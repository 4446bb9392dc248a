/*
 * Parses comma-separated server records. RuntimeData.parse returns null on bad input,
 * RealTimeCompetitionModel survives a trip through toString and back, and TrainingModel.parse
 * throws.
 */
package com.velrevan.unityandroidbluetoothlelib.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.Arrays;

public class ServerRecordsTest {
    /**
     * The rider record ends in a comma, so whatever is appended becomes its last field, the
     * trainingId.
     */
    static final String rider = "9,false,20.5,0,100.0,2.5,1,180,120,85,60,30,s,c,avatar,CN,Rider,30,1,A,250,false,0.0,0.0,0,0.0,false,1.0,1.0,Area,1,rc1,";

    @Test
    public void runtimeDataIsNullForMalformedRecords() {
        assertEquals(9, RuntimeData.parse(rider + "tr1").userId);
        assertEquals("", RuntimeData.parse(rider).trainingId); // empty trainingId, last of the record
        // Replacing 180 with x makes a numeric field unparsable, and parse returns null rather
        // than throwing.
        assertNull(RuntimeData.parse(rider.replace("180", "x") + "tr1"));
        assertNull(RuntimeData.parse(null));
    }

    @Test
    public void competitionTextParsesBackWithItsUserIds() {
        // User ids travel in one field joined by hyphens, as in 7-8.
        RealTimeCompetitionModel model = RealTimeCompetitionModel.parse("12,Race,Host,avatar,2,1,10.0,0,1000.0,s,e,5,7-8,cid,true");
        RealTimeCompetitionModel again = RealTimeCompetitionModel.parse(model.toString());
        assertEquals(Arrays.asList(7, 8), again.userIdList);
        assertEquals("cid", again.id);
    }

    @Test
    public void trainingModelParsesUsersAndThrowsOnMalformedInput() {
        // Users are split on | with their order kept. When the field is missing, the list is
        // empty.
        assertEquals(Arrays.asList(3, 1, 2), TrainingModel.parse("a1,7,12.5,s,e,1,3|1|2").userList);
        assertEquals(0, TrainingModel.parse("a1,7,12.5,s,e,1").userList.size());
        // Four fields are too few for the fields the parser reads.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> TrainingModel.parse("a1,7,12.5,s"));
        assertThrows(NumberFormatException.class, () -> TrainingModel.parse("a1,7,12.5,s,e,1,3||4"));
        // Neither the empty id between two | nor the space before 7 is accepted as a number.
        assertThrows(NumberFormatException.class, () -> TrainingModel.parse("a1, 7,12.5,s,e,1"));
    }
}
