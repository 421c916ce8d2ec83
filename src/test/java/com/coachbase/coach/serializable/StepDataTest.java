/*
 * Checks that the board's serializable pieces survive Java serialization. One test writes a
 * PlayerInfo, a null and a list of ExtraInfo to a single object stream and reads them back in that
 * order. The other round-trips through ObjectSerializer and checks pointToString text. players
 * builds a two-player board whose second player has a null name, number and trail, so nulls inside
 * arrays and lists are covered.
 */
package com.coachbase.coach.serializable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class StepDataTest {

	private static PlayerInfo players() {
		LineInfo trail = new LineInfo();
		trail.setColor(new int[] { 0xFFFF0000 });
		trail.setStyle(new int[] { 5 });
		trail.setX(new ArrayList<ArrayList<Integer>>(Arrays.asList(new ArrayList<Integer>(Arrays.asList(10, 20)))));
		trail.setY(new ArrayList<ArrayList<Integer>>(Arrays.asList(new ArrayList<Integer>(Arrays.asList(30, 40)))));
		PlayerInfo info = new PlayerInfo();
		info.setX(new int[] { 12, 145 });
		info.setY(new int[] { 250, 205 });
		info.setTeamType(new int[] { 0, 1 });
		info.setTeamColor(new int[] { 0xFFFFFFFF, 0xFF000000 });
		info.setNameColor(new int[] { 0xFF000000, 0 });
		info.setNumberColor(new int[] { 0xFFFFFFFF, 0 });
		info.setPlayername(new String[] { "Default Name", null });
		info.setPlayernumber(new String[] { "1", null });
		info.setIsAttached(new boolean[] { true, false });
		info.setTrailingLines(new ArrayList<LineInfo>(Arrays.asList(trail, null)));
		return info;
	}

	/**
	 * Checks the values players sets, except the name, number and trail colors and the second
	 * attached flag.
	 */
	private static void assertSamePlayers(PlayerInfo info) {
		assertArrayEquals(new int[] { 12, 145 }, info.getX());
		assertArrayEquals(new int[] { 250, 205 }, info.getY());
		assertArrayEquals(new int[] { 0, 1 }, info.getTeamType());
		assertArrayEquals(new int[] { 0xFFFFFFFF, 0xFF000000 }, info.getTeamColor());
		assertArrayEquals(new String[] { "Default Name", null }, info.getPlayername());
		assertArrayEquals(new String[] { "1", null }, info.getPlayernumber());
		assertEquals(true, info.getIsAttached()[0]);
		LineInfo trail = info.getTrailingLines().get(0);
		assertArrayEquals(new int[] { 5 }, trail.getStyle());
		assertEquals(Arrays.asList(10, 20), trail.getX().get(0));
		assertEquals(Arrays.asList(30, 40), trail.getY().get(0));
		assertNull(info.getTrailingLines().get(1));
	}

	@Test
	public void theBoardSurvivesTheSettingsFileAsWrittenOnExit() throws Exception {
		ExtraInfo cones = new ExtraInfo();
		cones.setX(new int[] { 1, 2 });
		cones.setY(new int[] { 3, 4 });
		ArrayList<ExtraInfo> markers = new ArrayList<ExtraInfo>(Arrays.asList(cones, new ExtraInfo(), new ExtraInfo()));
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(file);
		out.writeObject(players());
		// Objects must be read back in write order, and the null in the middle checks that an
		// empty slot keeps its place.
		out.writeObject(null);
		out.writeObject(markers);
		out.close();

		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(file.toByteArray()));
		assertSamePlayers((PlayerInfo) in.readObject());
		assertNull((LineInfo) in.readObject());
		@SuppressWarnings("unchecked")
		ArrayList<ExtraInfo> back = (ArrayList<ExtraInfo>) in.readObject();
		assertArrayEquals(new int[] { 3, 4 }, back.get(0).getY());
		// A default ExtraInfo keeps null coordinates after the round trip.
		assertNull(back.get(1).getX());
	}

	@Test
	public void stepBlobsRoundTripAndPointsPrintAsBraces() {
		assertSamePlayers((PlayerInfo) ObjectSerializer.deserialize(ObjectSerializer.serialize(players())));
		// Bytes that are not a serialized object give null instead of an exception.
		assertNull(ObjectSerializer.deserialize(new byte[] { 1, 2, 3 }));
		// Player 1 is at (145, 205), printed as "{145,205}". Floats keep their decimal, as in
		// "-2.0".
		assertEquals("{145,205}", players().pointToString(1));
		assertEquals("{1.5,-2.0}", new FloatPoint(1.5f, -2f).pointToString());
	}
}
