/*
 * Drives the real atariture sketch from JUnit with a fresh instance per test. The sketch is
 * launched and then frozen with noLoop, so the test thread advances the game by calling draw()
 * itself, counted with frames or until. Input works as Processing delivers it: the key, keyCode
 * and mouse fields are set, then the matching handler is called. Helpers move the guy or items by
 * setting room and coordinates and look up items in s.items by type. Assertions then check
 * positions, modes, hints and what is held.
 */
import static org.junit.Assert.*;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import processing.core.PApplet;
import processing.core.PConstants;

/**
 * Starts the real sketch in a window (it needs a display: run under xvfb-run -a), stops its
 * animation thread, then steps frames by calling draw() and hands over input as Processing does.
 */
public class AtaritureTest {
	/**
	 * Processing's keyCodes for the arrow keys; the test that presses all four relies on them
	 * being consecutive, 37 through 40.
	 */
	static final int LEFT = 37, UP = 38, RIGHT = 39, DOWN = 40;
	atariture s;

	@Before
	public void start() throws Exception {
		s = new atariture();
		PApplet.runSketch(new String[] {"atariture"}, s);
		// Polls every 20 ms, up to 1000 times (about 20 s), until the animation thread has drawn
		// its first frame.
		for(int i = 0; s.frameCount < 1; i++) {
			assertTrue("the sketch did not start", i < 1000);
			Thread.sleep(20);
		}
		// After noLoop, waits until frameCount stays the same across a 50 ms pause, so a draw
		// already underway finishes before tests start calling draw() themselves.
		s.noLoop();
		int seen;
		do {
			seen = s.frameCount;
			Thread.sleep(50);
		} while(seen != s.frameCount);
	}

	@After
	public void stop() {
		s.dispose();
		// Closes the window too, so windows do not pile up across tests.
		s.frame.dispose();
	}

	void frames(int n) {
		for(int i = 0; i < n; i++) s.draw();
	}

	/**
	 * Checks the condition before each frame, so nothing is drawn if it already holds; fails after
	 * 300 frames.
	 */
	void until(BooleanSupplier done) {
		for(int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("never happened", i < 300);
			s.draw();
		}
	}

	/**
	 * The handlers read the key and keyCode fields, so both are set before the call.
	 */
	void press(char key, int code) {
		s.key = key;
		s.keyCode = code;
		s.keyPressed();
	}

	void press(int arrow) {
		// Processing reports arrow keys as key CODED with the arrow in keyCode.
		press((char) PConstants.CODED, arrow);
	}

	void release(int arrow) {
		s.key = (char) PConstants.CODED;
		s.keyCode = arrow;
		s.keyReleased();
	}

	/** Puts the guy at (x,y) in room r, with the screen showing r. */
	void enter(atariture.Room r, float x, float y) {
		// currentRoom is set as well, so the screen shows the room the guy is in.
		put(s.g, r, x, y);
		s.currentRoom = r;
	}

	/** Lays item i loose at (x,y) in room r. */
	void put(atariture.Item i, atariture.Room r, float x, float y) {
		i.setRoom(r);
		i.x = x;
		i.y = y;
	}

	@SuppressWarnings("unchecked")
	<T> T find(Class<T> type, Predicate<T> which) {
		// Returns the first match in s.items order and fails the test if nothing matches.
		for(Object i : s.items) {
			if(type.isInstance(i) && which.test((T) i)) return (T) i;
		}
		throw new AssertionError("no such " + type.getSimpleName());
	}

	atariture.Key yellowKey() {
		return find(atariture.Key.class, k -> k.c == s.YELLOW);
	}

	atariture.Gate yellowGate() {
		return find(atariture.Gate.class, gate -> gate.myRoom == s.yellowCastle);
	}

	void assertAtStart() {
		assertEquals(128, s.g.x, 0);
		assertEquals(200, s.g.y, 0);
		assertSame(s.yellowCastle, s.g.myRoom);
		assertSame(s.yellowCastle, s.currentRoom);
		assertNull(s.g.holding);
	}

	@Test
	public void startsInTheYellowCastleWithTheHint() {
		assertAtStart();
		assertTrue(s.hint.startsWith("return the fuji symbol to the castle"));
	}

	@Test
	public void arrowsMoveThreePixelsAFrameAndWallsStop() {
		press(RIGHT);
		frames(1);
		// One frame of a held arrow moves 3 pixels: x goes from 128 to 131.
		assertEquals(131, s.g.x, 0);
		assertEquals(200, s.g.y, 0);
		frames(40);
		assertTrue(s.g.x > 200);
		assertTrue(s.g.x + s.g.w < s.ROOMSIZE - s.WALLSIZE);
		release(RIGHT);
		float x = s.g.x;
		// Once the arrow is released, x stays fixed over further frames.
		frames(2);
		assertEquals(x, s.g.x, 0);
	}

	@Test
	public void mouseSteersUntilAKeyTakesOver() {
		// With the mouse at x 50, left of the guy, two frames take x from 128 to 122, 3 pixels
		// each; y stays at 200.
		s.mouseX = 50;
		s.mouseY = 205;
		s.mouseMoved();
		frames(2);
		assertEquals(122, s.g.x, 0);
		assertEquals(200, s.g.y, 0);
		// Pressing an arrow takes over from the mouse: x stays at 122 and y goes from 200 to 203.
		press(DOWN);
		frames(1);
		assertEquals(122, s.g.x, 0);
		assertEquals(203, s.g.y, 0);
	}

	@Test
	public void touchingPicksUpCarriesAcrossRoomsAndDrops() {
		atariture.Key k = yellowKey();
		// Starting at (45,133), one frame up reaches the yellow key, which is then held.
		enter(s.yellowCastle, 45, 133);
		press(UP);
		frames(1);
		assertSame(k, s.g.holding);
		release(UP);
		enter(s.yellowCastle, 120, 225);
		press(DOWN);
		until(() -> s.g.myRoom != s.yellowCastle);
		frames(5);
		release(DOWN);
		assertSame(s.g.myRoom, k.myRoom);
		// A carried item follows the guy into the new room at offset (-5,-13).
		assertEquals(s.g.x - 5, k.x, 0);
		assertEquals(s.g.y - 13, k.y, 0);
		// Releasing space drops the held item; later a mouse press drops it too.
		s.key = ' ';
		s.keyReleased();
		assertNull(s.g.holding);
		press(UP);
		frames(1);
		assertSame(k, s.g.holding);
		s.mousePressed();
		assertNull(s.g.holding);
	}

	@Test
	public void anOpenEdgeLeadsToTheConnectedRoom() {
		press(DOWN);
		until(() -> s.g.myRoom != s.yellowCastle);
		assertSame(s.g.myRoom, s.currentRoom);
		assertEquals(s.GREEN, s.currentRoom.c);
		// Going down from the yellow castle lands at y 8 in the green room; coming back up lands
		// at ROOMSIZE - h - 8.
		assertEquals(8, s.g.y, 0);
		release(DOWN);
		press(UP);
		until(() -> s.g.myRoom == s.yellowCastle);
		assertEquals(s.ROOMSIZE - s.g.h - 8, s.g.y, 0);
	}

	@Test
	public void aKeyOpensTheGateToTheCastleAndTheDoorLeadsOut() {
		atariture.Gate gate = yellowGate();
		enter(s.yellowCastle, 118, 140);
		press(UP);
		// While closed, the gate keeps the guy below it for 15 frames of UP.
		frames(15);
		assertSame(s.yellowCastle, s.g.myRoom);
		assertTrue(s.g.y > gate.y + gate.h);
		atariture.Key k = yellowKey();
		put(k, s.yellowCastle, gate.x, gate.y);
		frames(1);
		assertFalse(gate.closed);
		// The key is moved off the gate so that touching it again does not close the gate while
		// the guy walks through.
		put(k, s.yellowCastle, 40, 120);
		until(() -> s.g.myRoom == s.insideYellowCastle);
		assertSame(s.insideYellowCastle, s.currentRoom);
		release(UP);
		frames(1);
		assertSame(s.insideYellowCastle, s.g.myRoom);
		press(DOWN);
		until(() -> s.g.myRoom == s.yellowCastle);
		assertSame(s.yellowCastle, s.currentRoom);
		// Leaving the castle interior by going down puts the guy back outside at y 130.
		assertEquals(130, s.g.y, 0);
	}

	@Test
	public void theDragonBitesAndEatsAGuyInReach() {
		put(s.dragon, s.greenLeft, 100, 200);
		enter(s.greenLeft, 232, 20);
		until(() -> s.dragon.mode == s.dragon.BITE);
		assertFalse(s.g.eaten);
		// The bite eats the guy 41 frames after the dragon enters BITE mode.
		frames(41);
		assertTrue(s.g.eaten);
		assertTrue(s.hint.startsWith("you are eaten!"));
		press(RIGHT);
		frames(10);
		assertTrue(s.overlap(s.dragon, s.g));
		// An eaten guy stays inside the dragon, at its y plus 15, even while an arrow is held.
		assertEquals(s.dragon.y + 15, s.g.y, 0);
		assertSame(s.greenLeft, s.currentRoom);
	}

	@Test(timeout = 20000)
	public void aGuyEatenAgainstAWallWithNoArrowHeldStaysPinned() {
		// 150 frames down and then 90 frames left take the guy toward the wall; the dragon then
		// eats him there.
		press(DOWN);
		frames(150);
		release(DOWN);
		press(LEFT);
		frames(90);
		release(LEFT);
		until(() -> s.g.eaten);
		frames(20);
		assertTrue(s.overlap(s.dragon, s.g));
		assertEquals(s.dragon.y + 15, s.g.y, 0);
		// Holding all four arrows still leaves the guy pinned at the dragon's position plus
		// (5,15).
		for(int arrow = LEFT; arrow <= DOWN; arrow++) press(arrow);
		frames(5);
		assertTrue(s.g.eaten);
		assertEquals(s.dragon.x + 5, s.g.x, 0);
		assertEquals(s.dragon.y + 15, s.g.y, 0);
	}

	@Test
	public void theLawyarFreezesAndAFrozenGuyStays() {
		put(s.lawyar, s.orangeInsideBlack, 60, 60);
		// Standing on the lawyar freezes the guy within one frame, and a held arrow then does not
		// move him.
		enter(s.orangeInsideBlack, s.lawyar.x + 5, s.lawyar.y + 5);
		frames(1);
		assertTrue(s.g.frozen);
		assertTrue(s.hint.startsWith("you are frozen!"));
		float x = s.g.x;
		press(RIGHT);
		frames(5);
		assertEquals(x, s.g.x, 0);
	}

	@Test
	public void theSwordKillsAndTheDeadDoNothing() {
		atariture.Sword sword = find(atariture.Sword.class, w -> true);
		// Laying the sword on a creature kills it in one frame; dead creatures neither move nor
		// eat or freeze.
		put(sword, s.greenLeft, s.dragon.x, s.dragon.y);
		frames(1);
		assertEquals(s.dragon.DEAD, s.dragon.mode);
		enter(s.greenLeft, s.dragon.x + 20, s.dragon.y + 10);
		float dx = s.dragon.x;
		frames(60);
		assertEquals(s.dragon.DEAD, s.dragon.mode);
		assertEquals(dx, s.dragon.x, 0);
		assertFalse(s.g.eaten || s.g.frozen);

		put(sword, s.orangeInsideBlack, s.lawyar.x, s.lawyar.y);
		frames(1);
		assertEquals(s.lawyar.DEAD, s.lawyar.mode);
		enter(s.orangeInsideBlack, s.lawyar.x + 5, s.lawyar.y + 5);
		float lx = s.lawyar.x, ly = s.lawyar.y;
		frames(60);
		assertFalse(s.g.frozen);
		assertEquals(lx, s.lawyar.x, 0);
		assertEquals(ly, s.lawyar.y, 0);
	}

	@Test
	public void theMagnetPullsLooseItemsOnly() {
		atariture.Microdot mic = find(atariture.Microdot.class, m -> true);
		atariture.Key k = yellowKey();
		enter(s.labN, 100, 135);
		// The guy stands on the microdot and picks it up, so it stays at (100,135). The loose keys
		// each shift 10 pixels on both axes over 10 frames: (160,60) goes to (150,70) and
		// (120,150) goes to (130,140).
		put(mic, s.labN, 100, 135);
		put(k, s.labN, 160, 60);
		atariture.Key k1 = find(atariture.Key.class, key -> key.c == s.BLACK);
		put(k1, s.labN, 120, 150);
		frames(10);
		assertSame(mic, s.g.holding);
		assertEquals(100, mic.x, 0);
		assertEquals(135, mic.y, 0);
		assertEquals(150, k.x, 0);
		assertEquals(70, k.y, 0);
		assertEquals(130, k1.x, 0);
		assertEquals(140, k1.y, 0);
	}

	@Test
	public void theMicrodotOpensTheThinWallToTheSecretRoom() {
		atariture.ThinWall thin = find(atariture.ThinWall.class, w -> w.opener != null);
		enter(thin.myRoom, 180, 200);
		press(RIGHT);
		frames(20);
		assertSame(thin.myRoom, s.g.myRoom);
		assertTrue(s.g.x + s.g.w < thin.x);
		// Handing the opener to the guy lets him pass the thin wall into the secret room, still
		// holding it.
		put(thin.opener, thin.myRoom, s.g.x, s.g.y);
		until(() -> s.g.myRoom == s.secret);
		assertSame(thin.opener, s.g.holding);
		assertTrue(find(atariture.Msg.class, m -> m.myRoom == s.secret).m.startsWith("CREATED BY"));
		// Walking on right from the secret room comes out at the left edge of greenLeft.
		until(() -> s.g.myRoom == s.greenLeft);
		frames(15);
		assertSame(s.greenLeft, s.g.myRoom);
		assertTrue(s.g.x + s.g.w < 2 * s.WALLSIZE);
	}

	@Test
	public void aLooseItemOverTheEdgeIsPushedBack() {
		atariture.Key k = yellowKey();
		// A loose key at (245,-5) is pushed back to (220,10) in one frame.
		put(k, s.yellowCastle, 245, -5);
		frames(1);
		assertEquals(220, k.x, 0);
		assertEquals(10, k.y, 0);
	}

	@Test
	public void theFujiInsideTheCastleWinsAndCarryingItOutUndoesIt() {
		atariture.Fuji fuji = find(atariture.Fuji.class, f -> true);
		enter(s.insideYellowCastle, 128, 200);
		put(fuji, s.insideYellowCastle, 128, 200);
		// Holding the fuji inside the castle sets winning and adds the win message; leaving the
		// castle removes the message and the win bump.
		frames(1);
		assertSame(fuji, s.g.holding);
		assertTrue(s.winning);
		assertTrue(s.items.contains(s.winmsg));
		assertTrue(s.winmsg.m.contains("You Saved Atari!"));
		press(DOWN);
		until(() -> s.g.myRoom == s.yellowCastle);
		assertFalse(s.winning);
		assertFalse(s.items.contains(s.winmsg));
		assertFalse(s.bumps.contains(s.winbump));
	}

	/**
	 * Builds a mixed bad state (frozen, eaten, holding, biting dragon, dead lawyar) for the
	 * restart checks.
	 */
	void trouble() {
		enter(s.greenLeft, 60, 60);
		s.g.frozen = true;
		s.g.eaten = true;
		s.g.holding = yellowKey();
		s.dragon.mode = s.dragon.BITE;
		s.lawyar.mode = s.lawyar.DEAD;
	}

	void assertRestarted() {
		assertAtStart();
		assertFalse(s.g.frozen || s.g.eaten);
		assertEquals(s.dragon.REST, s.dragon.mode);
		assertEquals(s.lawyar.SEEKING, s.lawyar.mode);
		assertNull(s.hint);
	}

	@Test
	public void enterRAndAHeldMouseButtonRestart() throws Exception {
		trouble();
		// Enter (code 10) and 'r' (code 82) each restart at once.
		press('\n', 10);
		assertRestarted();
		trouble();
		press('r', 82);
		assertRestarted();
		trouble();
		s.mousePressed = true;
		s.mousePressed();
		// A held mouse button does not restart after one frame; a restart only comes once the
		// button has been held for about 2 seconds (2100 ms here).
		frames(1);
		assertTrue(s.g.eaten);
		Thread.sleep(2100);
		frames(1);
		assertRestarted();
	}

	@Test
	public void overlapCountsTouchingEdgesAndReversedBounds() {
		// Touching ends count as overlap, and either pair may list its bounds in reverse; 9.9
		// falls short of 10, so there is no overlap.
		assertTrue(s.overlap(0, 10, 10, 20));
		assertTrue(s.overlap(10, 0, 20, 10));
		assertFalse(s.overlap(0, 9.9f, 10, 20));
		assertFalse(s.overlap(20, 10.1f, 0, 10));
	}

	@Test
	public void aOneTimeBumpFiresOncePerTouchAndOnlyInOneRoom() {
		atariture.Gate gate = yellowGate();
		atariture.Key k = yellowKey();
		// The key on the gate's spot but in a different room leaves the gate closed.
		put(k, s.insideYellowCastle, gate.x, gate.y);
		frames(2);
		assertTrue(gate.closed);
		put(k, s.yellowCastle, gate.x, gate.y);
		// Two frames of contact open the gate once instead of toggling it each frame; moving the
		// key away and back closes it again.
		frames(2);
		assertFalse(gate.closed);
		put(k, s.yellowCastle, 40, 120);
		frames(1);
		put(k, s.yellowCastle, gate.x, gate.y);
		frames(1);
		assertTrue(gate.closed);
	}
}
