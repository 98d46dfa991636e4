/*
 * A maze adventure on Processing's PApplet where the player carries items between single-screen
 * rooms while a dragon and a Lawyar hunt him. setup builds every room, wall, item and rule once,
 * and draw runs each frame in a fixed order: draw the current room, move every Mover, fire each
 * Bump whose two items share a room and overlap, then run each Event whose test passes. All state
 * lives in shared fields of the sketch (the items, movers, bumps and events lists, the player g,
 * currentRoom and the hint text), and the inner classes read and change these directly. Room
 * travel uses invisible RoomEnd strips paired with GuyHitsRoomEnd bumps, and walls are Wall items
 * paired with GuyHitsWall bumps that push the player back out. The player must exist before any
 * wall, dragon or connection is built, because those store g in bumps that reject a null partner.
 */
import java.util.ArrayList;

import processing.core.PApplet;

public class atariture extends PApplet {


	/**
	 * Text drawn over the play area whenever it is non-null. Room changes, gate entry and
	 * resetFolks(false) clear it, and the freeze and eaten handlers replace it with a revive
	 * prompt. setup ends with resetFolks(true), so this opening text stays until the first room
	 * change or reset.
	 */
	String hint = "return the fuji symbol to the castle and save atari!\n"
		+"beware dragons and law-YARS! arrow keys or mouse to move\n"
		+"space or mouseclick drops";

	/**
	 * True while the victory message is up; only doVictory writes it, and Wall.draw paints plain
	 * walls in wincolor while it holds.
	 */
	boolean winning = false;
	/**
	 * Random colour picked again at the start of every draw; Msg.draw and, during victory, the
	 * walls use it, so they flicker.
	 */
	int wincolor;
	/**
	 * The victory message and its blocking bump are kept so doVictory(false) can remove exactly
	 * these two objects.
	 */
	Msg winmsg; 
	Bump winbump;
	
	/**
	 * Room shown on screen; draw renders only items whose myRoom is this one. Every transition
	 * handler sets it together with g's room, so the view follows the player.
	 */
	Room currentRoom; 
	/**
	 * Kept as fields so resetFolks can return the dragon to REST and the Lawyar to SEEKING.
	 */
	Lawyar lawyar;
	Dragon dragon;

	/**
	 * Rooms needed outside the place they are built, by resetFolks, doVictory or setup's later
	 * wiring; other rooms are locals in setup.
	 */
	Room yellowCastle;
	Room blackCastle;
	Room orangeInsideBlack;
	Room purpleInsideBlack;
	Room secret;
	Room greenLeft;


	/**
	 * Puts the player back at (128, 200) in the yellow castle room, empty-handed, unfrozen and not
	 * eaten, and returns both enemies to their active modes, which also brings back one the sword
	 * has killed. Item and enemy positions are left as they are. dragon and lawyar must already
	 * exist, so setup calls this last; repeat true keeps the current hint, false clears it.
	 */
	public void resetFolks(boolean repeat) {
		if(repeat == false) hint = null;	
		g.holding = null;
		g.x = 128;
		g.y = 200;
		// currentRoom is set first so that setRoom gives the player the same room the screen
		// shows.
		currentRoom = yellowCastle;
		g.setRoom(currentRoom);
		g.frozen = false;
		g.eaten = false;
		dragon.mode = dragon.REST;
		lawyar.mode = lawyar.SEEKING;
	}

	/**
	 * Sets the victory state to tof. FujiInsideCastle calls this every frame, so the guard below
	 * turns every call that does not change the state into a no-op and keeps a second message from
	 * stacking up. Winning places a message in insideYellowCastle, shoves items out from under it,
	 * and registers it to be drawn and to block the player; losing removes both.
	 */
	public void doVictory(boolean tof) {
		if(winning == tof) return;
		winning = tof;
		if(winning) {
			winmsg = new Msg(insideYellowCastle, 
				"The Fuji is Here!\n\n"
				+ "You Saved Atari!\n\n"
				+"Congratulations--\n"
				+"and try not to get sued!\n\n");
			// Push items under the message down out of its way
			for(Item i : items) {
				// Each item in the message's room creeps down 1 px at a time until it is strictly
				// below, because touching edges count as overlap. Example: the sword at y 150 (3
				// tall, x 75 to 90) touches the message's bottom edge at 150 and ends at y 151.
				// Items outside the message's x span of 50 to 200 are left where they are.
				while(i.myRoom == winmsg.r
					 && overlap(winmsg,i)) {
					i.y += 1;
				} 
			}
			// Added after the loop, so the message is never tested against itself.
			items.add(winmsg);
			// This runs inside draw's events loop, after the items and bumps loops have finished
			// for the frame, so adding to those lists does not disturb an iteration in progress.
			winbump = new GuyHitsWall(g, winmsg);
			bumps.add(winbump);
		} else {
			// Removes the same two objects added on the win, found by identity.
			bumps.remove(winbump);
			items.remove(winmsg);
		}
	
	}
	
	// the entire universe
	ArrayList<Item> items = new ArrayList<Item>();
	/**
	 * Everything whose move() draw calls once per frame, in insertion order.
	 */
	ArrayList<Mover> movers = new ArrayList<Mover>();
	/**
	 * Pairwise contacts checked in insertion order every frame after the movers. An earlier bump
	 * that moves the player, such as a room change, changes what later bumps see in the same
	 * frame.
	 */
	ArrayList<Bump> bumps = new ArrayList<Bump>();
	/**
	 * Per-frame rules run after the bumps; act runs only when test returns true, and test may
	 * itself change state.
	 */
	ArrayList<Event> events = new ArrayList<Event>();
	/**
	 * The single player, created first in setup because walls, connections and the dragon store it
	 * in their bumps.
	 */
	Guy g;
	/**
	 * Filled in by lab(), which setup calls before it connects the lab rooms to each other.
	 */
	Room labN = null;
	Room labC;
	Room labE;
	Room labSW;
	Room labS;

	/**
	 * Axis-aligned box tied to one room. Every collision compares these boxes through overlap, and
	 * draw shows only items in currentRoom.
	 */
	abstract class Item {
		float x,y,w,h;
		Room myRoom;

		/**
		 * The room may be null, as it is for the player until resetFolks places him.
		 */
		Item(Room r) {myRoom = r;}
		
		/**
		 * Compares by identity, so two Room objects with the same colour are still different
		 * rooms.
		 */
		public boolean inRoom(Room r) {
			if(myRoom == r) return true;
			return false;
		}

		public void setRoom(Room r) {
			myRoom = r;
		}

		
		/**
		 * Default look: a rectangle in the room's own colour, which needs myRoom to be non-null.
		 */
		public void draw() {
			noStroke();
			fill(myRoom.c);
			rect(x,y,w,h);
		}
	}
	
	/**
	 * The player: a 10 by 10 box moved by the shared press flags, carrying at most one item at a
	 * fixed offset.
	 */
	class Guy extends Item implements Mover {
		Guy() { 
			// No room yet; resetFolks sets it to the yellow castle room before the first frame.
			super(null);
			w = 10; h = 10;
		}

		/**
		 * Runs once per frame before the bumps. The long-press reset comes first, then the frozen
		 * check, then the eaten pin, then input, and last the held item is moved to follow.
		 */
		public void move() {
			// Holding the mouse more than 2000 ms after the press time stored by mousePressed
			// revives the player, and it repeats every frame while the button stays down.
			if(mousePressed && millis()-startClick > 2000)
				resetFolks(false);
			// A frozen player ignores input and his held item stays where it is until resetFolks
			// clears the flag.
			if(frozen) return ;
			// While eaten he is pinned at offset (5, 15) from the dragon's corner, inside its
			// body. Input is still applied after the pin, so he can drift one step from it within
			// a frame before being pinned again on the next.
			if(eaten) {
				x = dragon.x + 5;
				y = dragon.y + 15;
			}
			// Mouse mode rebuilds all four flags from the pointer every frame. When the pointer
			// lies within his span on an axis, both opposite flags are set and cancel: with x 100
			// and w 10, mouseX 105 sets right and left so he stays, while mouseX 120 sets only
			// right.
			if(usingMouse) {
				pressRight = pressLeft = pressUp = pressDown = false;
				if(x < mouseX) pressRight = true;
				if(x+w > mouseX) pressLeft = true;
				if(y < mouseY) pressDown = true;
				if(y+h > mouseY) pressUp = true;
			}
			// Each held direction moves GUYSPEED (3) px; opposite directions cancel, and a
			// diagonal moves 3 px on both axes.
			if(pressUp) y-= GUYSPEED;
			if(pressDown) y+= GUYSPEED;
			if(pressLeft) x-= GUYSPEED;
			if(pressRight) x+= GUYSPEED;
			moveHolding();
		}
		/**
		 * The carried item, or null; only one at a time.
		 */
		Item holding = null;
		/**
		 * Offset from the player's corner to the held item's corner, fixed when it is grabbed.
		 */
		float holdx;
		float holdy;
		/**
		 * Set by a Lawyar touch or by DragonHitsGuy; stops movement and turns the player blue.
		 */
		boolean frozen;
		/**
		 * Set by Dragon.draw when a bite lands; pins the player inside the dragon and blocks room
		 * changes through edge strips, though not through castle exits or gates.
		 */
		boolean eaten;

		/**
		 * Carries the held item into the player's room and restores its offset, so a held item
		 * changes room with him.
		 */
		public void moveHolding() {
			if(holding != null) {
				holding.myRoom = myRoom;
				holding.x = x+holdx;
				holding.y = y+holdy;
			}
		}
	
		/**
		 * Frames of white flash left after a grab or drop; draw counts it down.
		 */
		int flash = 0;
		/**
		 * Makes t the held item, replacing any previous one, which is left where it last was. t is
		 * first nudged one GUYSPEED step in each pressed direction, the same step move() gives the
		 * player, before the offset is taken.
		 */
		public void grab(Item t) {
			holding = t;
			if(pressUp) t.y -= GUYSPEED;
			if(pressDown) t.y += GUYSPEED;
			if(pressLeft) t.x -= GUYSPEED;
			if(pressRight) t.x += GUYSPEED;
			holdx = t.x - x;
			holdy = t.y - y;
			// Starts a flash; draw shows it as nine white frames.
			flash = 10;
		}

		/**
		 * Releases the held item in place; the flash starts only if something was actually held.
		 */
		public void drop() {
			if(holding != null) flash=10;
			holding = null;
		}

		/**
		 * Drawn in currentRoom's colour rather than its own room's, white while a flash runs, and
		 * blue over both while frozen.
		 */
		public void draw() {
			noStroke();
			// The count drops before the test, so a fresh flash of 10 shows as 9 down to 1, which
			// is nine white frames; at 0 the room colour returns.
			if(flash > 0) flash--;
			if(flash <= 0 || flash >= 10) {
				fill(currentRoom.c);
			} else {
				fill(255);
			}
			if(frozen) fill(BLUE);
			rect(x,y,w,h);
		}

		/**
		 * Uses the passed g, not this instance. True when t's top or bottom edge falls strictly
		 * inside the player's vertical span.
		 */
		public boolean guyCrossesHorizEdge(Guy g, Item t) {
			return eitherEdgeInside(g.y, g.y+g.h, t.y, t.y+t.h);
		}

		public boolean guyCrossesVertEdge(Guy g, Item t) {
			return eitherEdgeInside(g.x, g.x+g.w, t.x, t.x+t.w);
		}

		/**
		 * True when ts or te lies strictly inside (gs, ge); && binds tighter than ||, so each
		 * endpoint is tested on its own. Example: against the range 0 to 10, t from 5 to 20 gives
		 * true, while t from -5 to 20 covers it but gives false because neither end is inside. An
		 * end equal to gs or ge does not count.
		 */
		public boolean eitherEdgeInside(float gs, float ge, 
			float ts, float te) {
			if((ts > gs && ts < ge)
				|| te > gs && te < ge) {
				return true;
			}
			return false;
		}

		// Step back against the pressed directions until clear
		public void bounce(Item t) {
			// Backs out 2 px per step opposite each pressed direction, so a diagonal press
			// retreats on both axes. It stops when the guy is strictly clear, because touching
			// still counts as overlap, or when a step would move him nowhere (no arrow held, or
			// only opposite ones); then he stays where he is until he moves again.
			while(overlap(g,t) && (pressUp != pressDown || pressLeft != pressRight)) {
				if(pressUp) y+= GUYBOUNCE;
				if(pressDown) y-= GUYBOUNCE;
				if(pressLeft) x+= GUYBOUNCE;
				if(pressRight) x-= GUYBOUNCE;
			}
		}
	}

	/**
	 * Processing callback: any press drops the held item and starts the long-press timer that
	 * Guy.move reads.
	 */
	public void mousePressed() {
		g.drop();
		startClick = millis();
	}

	/**
	 * Selects who drives the press flags: true after any mouse movement, false after any key press
	 * or release.
	 */
	boolean usingMouse = false;


	/**
	 * Direction intent read by Guy.move, grab and bounce. The key handlers write it, or in mouse
	 * mode it is recomputed from the pointer each frame.
	 */
	boolean pressUp, pressDown, pressLeft, pressRight;
	
	public void mouseMoved() {
		usingMouse = true;
	}


	/**
	 * Processing callback. Clearing the flags on the switch from mouse to keys drops directions
	 * the mouse set, which no key release would otherwise clear.
	 */
	public void keyPressed() {
		// keys take over from the mouse
		if(usingMouse) {
			usingMouse = false;
			pressUp = pressLeft = pressRight = pressDown = false;	
		}
		// Enter or r revives the player and clears the hint; the arrow checks below still run for
		// the same event.
		if(keyCode == ENTER || key == 'r') {
			resetFolks(false);
		}

		if(keyCode == UP) {
			pressUp = true;
		}
		if(keyCode == DOWN) {
			pressDown = true;
		}
		if(keyCode == LEFT) {
			pressLeft = true;
		}
		if(keyCode == RIGHT) {
			pressRight = true;
		}
	} 

	/**
	 * Processing callback: leaves mouse mode, clears the released arrow, and drops the held item
	 * when the space key comes up.
	 */
	public void keyReleased() {	
		usingMouse = false;
		if(keyCode == UP) {
			pressUp = false;
		}
		if(keyCode == DOWN) {
			pressDown = false;
		}
		if(keyCode == LEFT) {
			pressLeft = false;
		}
		if(keyCode == RIGHT) {
			pressRight = false;
		}

		if(key == ' ') g.drop();
	}

	/**
	 * Joins two rooms side by side with a pair of one-way exits: a strip on left's right edge
	 * leads to right, and a strip on right's left edge leads back. The strips live only in bumps,
	 * not in items, so they are never drawn.
	 */
	public void connectRoomsLeftRight(Room left, Room right) {
		RoomEnd roomle = new RoomEnd(left,R,right);
		RoomEnd roomre = new RoomEnd(right,L,left);
		bumps.add(new GuyHitsRoomEnd(g,roomle));
		bumps.add(new GuyHitsRoomEnd(g,roomre));
	}

	/**
	 * The vertical version of connectRoomsLeftRight: up's bottom strip leads to down, and down's
	 * top strip leads back to up.
	 */
	public void connectRoomsUpDown(Room up, Room down) {
		RoomEnd roomup = new RoomEnd(up,D,down);
		RoomEnd roomdn = new RoomEnd(down,U,up);
		bumps.add(new GuyHitsRoomEnd(g,roomup));
		bumps.add(new GuyHitsRoomEnd(g,roomdn));
	}

	/**
	 * One-way exit from a castle interior's bottom edge; its handler places the player at y 130
	 * outside instead of at the far edge.
	 */
	public void makeCastleExit(Room inside, Room outside) {
		RoomEnd out = new RoomEnd(inside,D,outside);
		bumps.add(new GuyHitsRoomEndToDoor(g, out));
	}

	/**
	 * A screen-sized area known by its colour c and its identity; walls, exits and items point to
	 * it through myRoom.
	 */
	class Room {
		int c;
		Room [] connects = new Room[4];
		Room(int cc) {
			c = cc;
		}



		/**
		 * Adds a full-length wall on every side except dir, walking dirs in U, D, L, R order.
		 */
		public void blockAllBut(int dir) {
			for(int i = 0; i < dirs.length; i++) {
				if(dirs[i] != dir) {
					addWall(dirs[i]);
				}
			}
		}

		/**
		 * Closes the top or bottom edge except for a 50 px opening from x 100 to 150, where the
		 * two 100 px pieces end and start. Any other side throws.
		 */
		public void addHalfWall(int dir) {
			Wall w1 = null, w2 = null;
			switch(dir) {
				case U:
					w1 = new Wall(this,0,0, 100, WALLSIZE);
					w2 = new Wall(this,150,0, 100, WALLSIZE);
					break;
				case D:
					w1 = new Wall(this,0,ROOMSIZE - WALLSIZE, 100, WALLSIZE);
					w2 = new Wall(this,150,ROOMSIZE - WALLSIZE, 100, WALLSIZE);
					break;
				default:
					throw new RuntimeException("Cant make wall " + dir);
			}
			items.add(w1);
			items.add(w2);
			bumps.add(new GuyHitsWall(g,w1));
			bumps.add(new GuyHitsWall(g,w2));
		}

		/**
		 * Adds a 4 px wide full-height wall that lets the player through only while he carries m;
		 * a null m keeps it shut for good.
		 */
		public void addThinWall(int dir, Microdot m) {
			ThinWall w = new ThinWall(this, dir, m);
			items.add(w);
			bumps.add(new GuyHitsThinWall(g,w));
		}

		/**
		 * Full-length wall WALLSIZE thick along one edge, drawn and blocking the player. A dir
		 * other than the four constants leaves w null and throws below.
		 */
		public void addWall(int dir) {
			Wall w = null;
			switch(dir) {
				case U:
					w = new Wall(this,0,0, ROOMSIZE, WALLSIZE);
					break;
				case D:
					w = new Wall(this,0,ROOMSIZE - WALLSIZE, ROOMSIZE, WALLSIZE);
					break;
				case R:
					w = new Wall(this,ROOMSIZE - WALLSIZE,0, WALLSIZE, ROOMSIZE);
					break;
				case L:
					w = new Wall(this,0,0, WALLSIZE, ROOMSIZE);
					break;
			}
			if(w == null) throw new RuntimeException("illegal addWall " + dir);
			items.add(w);
			bumps.add(new GuyHitsWall(g,w));
		}

		/**
		 * Builds the castle front from walls with br = 250 / 5 = 50: corner blocks along the top
		 * at x 0 to 50 and 200 to 250, two towers, a central keep, and two lower pieces that leave
		 * a 30 px doorway from about x 108.3 to 138.3, wide enough for the 20 px gate placed at x
		 * 113.
		 */
		public void addCastle() {
			float br = ROOMSIZE/5;
			addWallAndInteraction(new Wall(this, 0, 0, br, WALLSIZE));
			addWallAndInteraction(new Wall(this,ROOMSIZE - br, 0, br, WALLSIZE));
			// Towers 50 wide at x 50 and 150 start below the top band at y WALLSIZE and reach down
			// br * 1.25 = 62.5 px.
			addWallAndInteraction(new Wall(this,br,	WALLSIZE, br, br*1.25f));
			addWallAndInteraction(new Wall(this,br*3,WALLSIZE, br, br*1.25f));
			// Two overlapping 50 by 50 blocks around x 125 form the keep, spanning about x 83.3 to
			// 166.7.
			addWallAndInteraction(new Wall(this,(ROOMSIZE-br)*.5f-WALLSIZE,
											WALLSIZE+br*.5f, br, br));
			addWallAndInteraction(new Wall(this,(ROOMSIZE-br)*.5f+WALLSIZE,
											WALLSIZE+br*.5f, br, br));
			// Lower pieces on either side of the doorway: the left ends at 83.3 - 12.5 + 37.5 =
			// 108.3, and the right, with its extra 5 px, starts at 138.3.
			addWallAndInteraction(new Wall(this,(ROOMSIZE-br)*.5f-WALLSIZE
												-	br/4,
											WALLSIZE+br*1.25f, br*.75f, br));
			addWallAndInteraction(new Wall(this,5+(ROOMSIZE-br)*.5f-WALLSIZE
												+	br,
											WALLSIZE+br*1.25f, br*.75f, br));
			// i = 0, 2, 4, 6 gives four teeth of width 50 / 7 in each top gap, at x 50, 64.3, 78.6
			// and 92.9 and the same again 100 px further right.
			for(int i = 0; i < 7; i+=2) {
				addWallAndInteraction(new Wall(this,br + i * br/7.0f, 0, br/7.0f, WALLSIZE));
				addWallAndInteraction(new Wall(this,3*br + i * br/7.0f, 0, br/7.0f, WALLSIZE));
			}

		}

		/**
		 * Makes the wall both drawn and blocking for the player.
		 */
		public void addWallAndInteraction(Wall w) {
			items.add(w);
			bumps.add(new GuyHitsWall(g,w));
		}
	}
	
	/**
	 * A pairwise contact rule; draw calls hits and, on true, act, once per frame for each bump.
	 */
	abstract class Bump {
		Item thing1;
		Item thing2;
		String tag;

		Bump(String t,Item i1, Item i2) {
			tag = t;
			thing1 = i1;
			thing2 = i2;
		}

		public abstract void act(); 

		/**
		 * True when both items are in the same room and their boxes overlap, touching edges
		 * included. A null partner throws with the tag, which points at a bump created before its
		 * items existed.
		 */
		public boolean hits() {
			if(thing1 == null || thing2 == null) {
				throw new RuntimeException("exception in " 
					+ tag + ": thing1:"+thing1+" thing2"+thing2);
			}
			// The room check comes first, so items at the same coordinates in different rooms
			// never interact.
			if(thing1.myRoom != thing2.myRoom) return false;
			return overlap(thing1,thing2);
		}
	}

	// Only reports a hit on the first frame of an overlap
	abstract class OnetimeBump extends Bump {
		/**
		 * Whether the items overlapped on the previous frame.
		 */
		boolean wasOverlapping = false;

		OnetimeBump(String s, Item t1,Item t2) {
			super(s,t1,t2);
		}

		/**
		 * A rising edge: true only on a frame where the items overlap and did not overlap the
		 * frame before. So a key has to leave the gate and touch it again to toggle it twice, and
		 * an item dropped while still touching the player is not picked up again until they
		 * separate.
		 */
		public boolean hits() {
			if(super.hits()) {
				if(wasOverlapping) {
					wasOverlapping = true;
					return false;
				}
				wasOverlapping = true;
				return true;
			}
			wasOverlapping = false;
			return false;
		}
	}
	
	class GuyGrabsItem extends OnetimeBump {
		Guy m; Item t;

		GuyGrabsItem(Guy m, Item t) {
			super("GuyGrabsItem", m,t);
			this.m = m;
			this.t = t;
		}

		/**
		 * Touching what is already held changes nothing; any other grabbable item touched becomes
		 * the held one.
		 */
		public void act() {
			if(g.holding == t) return;
			g.grab(t);
		}
	}

 	/**
 	 * Blocking contact between the player and one wall.
 	 */
 	class GuyHitsWall extends Bump {
		Guy m;
		Wall w;

		GuyHitsWall(Guy m, Wall w) {
			super("guyhitwall",m,w);
			this.m = m; this.w = w;
			// Fails at construction when the player or the wall is null, which catches walls built
			// before g exists.
			if(thing1 == null || thing2 == null) {
				throw new RuntimeException("exception in making "
					+ tag + ": thing1:"+thing1+" thing2"+thing2);
			}
		}

		public void act() {
			g.bounce(w);
		}
	}

	/**
	 * A wall whose blocking depends on what the player carries.
	 */
	class GuyHitsThinWall extends GuyHitsWall {
		ThinWall tw;
		GuyHitsThinWall(Guy g, ThinWall w) {
			super(g,w);
			tw = w;
		}

		// Only blocks the guy when he isn't carrying
		// the wall's opener

		public void act() {
			if(tw.opener == null 
				|| tw.opener != g.holding) {
				g.bounce(tw);
			}
		}
	}

	/**
	 * Blocks the player against the dragon's invisible body.
	 */
	class GuyHitsGuts extends Bump {
		Guy g;
		DragonGuts t;

		GuyHitsGuts(Guy g, DragonGuts t) {
			super("guy hts thing", g, t);
			this.g = g;
			this.t = t;
		}

		/**
		 * The eaten pin at the dragon's offset (5, 15), 10 by 10, lies inside the guts at offset
		 * (5, 5), 10 by 30, so without this check every eaten frame would try to push him out of
		 * the pin.
		 */
		public void act() {
			if(!g.eaten) g.bounce(t);
		}
	}

	/**
	 * A per-frame rule with no partner item; draw calls test and then act only on true.
	 */
	abstract class Event {
		public abstract boolean test();
		public abstract void act();
	}

	/**
	 * Win check: the Fuji in the target room turns victory on, and anywhere else turns it off.
	 */
	class FujiInsideCastle extends Event {
		Room r;
		Fuji t;

		FujiInsideCastle(Fuji t, Room r) {
			this.t = t;
			this.r = r;
		}

		/**
		 * Does its work in test and calls doVictory every frame, relying on doVictory's guard. A
		 * held Fuji counts, since a held item takes the player's room.
		 */
		public boolean test() {
			if(t.myRoom == r) {
				doVictory(true);
				return true;
			}
			doVictory(false);
			return false;
		}

		public void act() {
		}
	}


	/*
	An item that isn't held and touches the screen edge
	gets pushed back inside
	*/

	int SCREENSIZE = 250;
	/**
	 * Keeps a loose item inside the 250 px screen; setup registers one for each of the two keys,
	 * the sword, the Fuji, the microdot and the magnet.
	 */
	class ObjectOutsideOfRoom extends Event {
		Item it; 

		ObjectOutsideOfRoom(Item i) {
			it = i;
		}

		/**
		 * Held items are skipped because they follow the player. Touching an edge counts, as the
		 * tests use >= and <=.
		 */
		public boolean test() {
			if(g.holding == it) return false;
			if((it.x+it.w >= SCREENSIZE)
				|| (it.x <= 0)
			 	|| (it.y+it.h >= SCREENSIZE)
				|| (it.y <= 0) ) { 
				return true;
			}
			return false;
		}

		/**
		 * Moves each offending side back 10 px inside. Example: a 20 px key at x 235 has its right
		 * side at 255, so it is set to 250 - 20 - 10 = 220.
		 */
		public void act() {
			if(it.x <= 0) it.x = 10;
			if(it.x >= SCREENSIZE-it.w) it.x = SCREENSIZE-it.w-10;
			if(it.y <= 0) it.y = 10;
			if(it.y >= SCREENSIZE-it.h) it.y = SCREENSIZE-it.h-10;
		}
	}

	/**
	 * Pulls one item toward the magnet while both are in the same room and the item is not held.
	 */
	class MagnetAttractsItem extends Event {
		MagnetAttractsItem(Magnet m, Item t) {	
			this.m = m;
			this.t = t;
		}

		Magnet m; Item t;

		/**
		 * The magnet itself may be held; its room is then the player's, so the pull follows him.
		 */
		public boolean test() {
			if(g.holding == t) return false;
			if(t.myRoom == m.myRoom) {
				return true;
			}
			return false;
		}

		/**
		 * Moves 1 px per axis per frame toward (m.x, m.y + m.h), bringing the item's corner to the
		 * magnet's bottom-left. Example: with the magnet at (145, 105), a key at (100, 200) goes
		 * to (101, 199) and reaches (145, 125) after 75 frames; an axis that already matches stays
		 * still.
		 */
		public void act() {
			if(t.x < m.x) t.x+=1;
			if(t.x > m.x) t.x-=1;
			if(t.y < m.y+m.h) t.y+=1;
			if(t.y > m.y+m.h) t.y-=1;
		}
	}


	/**
	 * Something the sword can kill through SwordHitsEnemy.
	 */
	abstract class Enemy extends Item {
		Enemy(Room r) {super(r);}
		public abstract void die();
	}

	/**
	 * Starts a dragon bite when the player touches it at rest.
	 */
	class DragonHitsGuy extends Bump {
		Dragon d; Guy g;	
		DragonHitsGuy(Dragon d, Guy g) {
			super("dragon htis guy", d,g);
			this.g = g;
			this.d = d;
		}

		/**
		 * At rest, contact opens the mouth for 40 counted frames and stops the dragon chasing.
		 * Dragon.draw counts biteTime down and, when it runs out, decides eaten or missed; the
		 * freezing branch here applies only when this bump sees BITE with the time already spent.
		 */
		public void act() {
			if(d.mode == d.REST) {
				d.openWide(); 
			} else if(d.mode == d.BITE) {
				if(d.biteTime <= 0) {
					g.frozen = true;
					d.mode = d.FULL;
				};
			};
		}
	}

	/**
	 * A living Lawyar freezes the player on any contact.
	 */
	class LawyarHitsGuy extends Bump {
		Lawyar s; Guy g;
		LawyarHitsGuy(Lawyar s, Guy g) {
			super("lawyar hits guy", s,g);
			this.s = s;
			this.g = g;
		}

		/**
		 * The freeze lasts until resetFolks; the prompt names the key and the mouse hold that call
		 * it.
		 */
		public void act() {
			if(s.mode == s.DEAD) return;
			hint = "you are frozen!\n\nhit return\n(or hold mouse button)\n"
				+ "to return to life";
			g.frozen = true;
		}
	}

	/**
	 * Kills the enemy whenever the sword overlaps it in the same room, carried or not; die repeats
	 * every frame of contact.
	 */
	class SwordHitsEnemy extends Bump {
		Sword s; Enemy e;
		SwordHitsEnemy(Sword s, Enemy e) {
			super("sword hits enemy", s,e);
			this.s = s;
			this.e = e;
		}

		public void act() {
			e.die();
		}
	}
	

	/**
	 * Blocks the player at a closed gate and carries him through an open one.
	 */
	class GuyHitsGate extends Bump {
		Guy g;
		Gate gate;
		Room r; 

		GuyHitsGate(Guy g, Gate gate) {
			super("guyhisgate",g,gate);
			this.g = g;
			this.gate = gate;
		}

		/**
		 * A closed gate acts as a wall. An open one sends the guy into dest at y 250 − 8 − 10 =
		 * 232, near the bottom edge but clear of the exit strip from y 245, so he does not go
		 * straight back out if he stops there. His held item catches up on the next move.
		 */
		public void act() {
			if(gate.closed) {
				g.bounce(gate);
			} else {
				hint = null;
				g.myRoom = gate.dest;
				currentRoom = gate.dest;
				g.y = SCREENSIZE-8-g.h;
			}
		}
	}

	/**
	 * Toggles a gate once each time its key starts touching it.
	 */
	class KeyHitsGate extends OnetimeBump {
		Gate gate;

		KeyHitsGate(Key k, Gate g) {
			super("keyhitsgate",k,g);
			gate = g;
		}

		public void act() {
			gate.toggle();
		}
	}

	class GuyHitsRoomEnd extends Bump {
		Guy g;
		RoomEnd re;
		GuyHitsRoomEnd(Guy g, RoomEnd re) {
			super("Guy_hits_roomend",g,re);
			this.g = g;
			this.re = re;
		}
		/**
		 * The held item is moved along right away, so it changes room in the same frame as the guy
		 * and does not trigger bumps left behind in the old room. An eaten guy stays pinned inside
		 * the dragon, even where that puts him on the room's edge.
		 */
		public void act() {
			// An eaten player cannot leave through an edge strip.
			if(g.eaten) return;
			hint = null;
			g.setRoom(re.dest);
			currentRoom = re.dest;
			re.adjustLocation(g);
			g.moveHolding();
		}
	}

	/**
	 * Castle exit: like GuyHitsRoomEnd, but it keeps x and sets y instead of calling
	 * adjustLocation, and it has no eaten check.
	 */
	class GuyHitsRoomEndToDoor extends GuyHitsRoomEnd {
		Guy g;
		RoomEnd re;
		GuyHitsRoomEndToDoor(Guy g, RoomEnd re) {
			super(g,re);
			this.g = g;
			this.re = re;
			tag = "guyhitsroomendtodoor";
		}
		public void act() {
			hint = null;
			g.setRoom(re.dest);
			currentRoom = re.dest;
			// With height 10 the player sits at y 130 to 140, clear of the gate box that ends at
			// 125, so an open gate does not send him straight back in.
			g.y = 130; 
			g.moveHolding();
		}
	}



	/**
	 * Invisible exit strip along one edge of its room, leading to dest. Strips stick out past the
	 * screen edge, so the player reaches one by touching or crossing that edge.
	 */
	class RoomEnd extends Item {
		Room dest;
		float xoff, yoff;
		int dir;

		/**
		 * Top and bottom strips are 250 by 20, side strips 20 by 250. The top one spans y -20 to
		 * 0, the left x -15 to 5, the right x 245 to 265 and the bottom y 245 to 265.
		 */
		RoomEnd(Room r, int dd, Room destt) {
			super(r);
			dir = dd;
			dest = destt;
			switch(dir) {
				case U:
				case D:
					w = ROOMSIZE; h = 20;
					break;
				case R:
				case L:
					w = 20; h = ROOMSIZE;
					break;
			}

			switch(dir) {
				case U:
					x = 5; y = -h;
					break;
				case L:
					x = -w + 5; y = 0;
					break;
				case R:
					// A 10 px player touches this strip once x + 10 >= 245, that is from x 235.
					x = ROOMSIZE - 5; y = 0;
					break;
				case D:
					x = 0; y = ROOMSIZE - 5;
					break;
			}
		}

		/**
		 * Moves only the crossing axis, to 8 px inside the matching side of the new room. Example:
		 * leaving right at x 235 gives x 8, past the new room's left strip that ends at 5; leaving
		 * up gives y = 250 - 10 - 8 = 232, bottom at 242, short of the bottom strip at 245.
		 */
		public void adjustLocation(Item i) {
			switch(dir) {
				case U:
					i.y = ROOMSIZE - i.h - 8;
					break;
				case L:
					i.x = ROOMSIZE - i.w - 8;
					break;
				case R:
					i.x = 8;
					break;
				case D:
					i.y = 8;
					break;
			} 
		}

	}

	/**
	 * Anything draw moves once per frame: the player, the gates, the dragon and the Lawyar.
	 */
	interface Mover {
		public void move();
	}

	/**
	 * Solid block in a room; r holds the same room as myRoom and supplies the colour.
	 */
	class Wall extends Item {
		Room r;

		Wall(Room r, float x, float y, float w, float h) {
			super(r);
			this.x = x; this.y = y;
			this.w = w; this.h = h;
			this.r = r;
		}

		public void draw() {
			int cc = r.c;
			// During victory, plain walls take the frame's random colour.
			if(winning) cc = wincolor;
			fill(cc);
			noStroke();
			rect(x,y,w,h);
		}
	}

	// Part of the walls of a room.
	// Passable while the guy holds its microdot
	class ThinWall extends Wall {
		/**
		 * Item whose carrying opens this wall; null keeps it shut.
		 */
		Microdot opener;

		/**
		 * Full height and 4 px wide, set 2 * WALLSIZE in from the named side: about x 33.3 for L
		 * and about 216.7 for any other dir.
		 */
		ThinWall(Room r,  int dir, Microdot opener) {
			super(r,0,0,4,ROOMSIZE);
			if(dir == L) {
				x = 2*WALLSIZE;
			} else {
				x = ROOMSIZE-2*WALLSIZE;
			}
			this.opener = opener;
		}

		/**
		 * Black while it blocks; while open it shows the microdot's colour. Walls are drawn before
		 * other items, so this reads the colour the microdot picked during the previous frame.
		 */
		public void draw() {
			noStroke();
			if(opener == null
				|| opener != g.holding) {
				fill(0);
			} else { 
				fill(opener.cr);
			}
			rect(x,y,w,h);
		}
	}	

	/**
	 * Text panel that is also a Wall, so it is drawn in the wall pass and blocks the player
	 * wherever a GuyHitsWall is registered for it.
	 */
	class Msg extends Wall {
		String m;

		Msg(Room r, String m) {
			// Fixed box from (50, 50) to (200, 150).
			super(r, 50, 50, 150, 100);	
			this.m = m;
		}

		/**
		 * Flickering background in the frame's random colour behind white text centred and wrapped
		 * to the box.
		 */
		public void draw() {
			noStroke();
			fill(wincolor);
			rect(x,y,w,h);
			fill(WHITE);
			textAlign(CENTER,CENTER);
			text(m,x,y,w,h);

		}
	}

	/**
	 * Creates the five lab rooms and their inner walls from a fixed table of coordinates. Each
	 * statement builds one wall, adds it to items so it is drawn, and registers a GuyHitsWall so
	 * it blocks. Must run after g is set and before the lab rooms are connected.
	 */
	public void lab() {
		labN = new Room(BLUE);
		labC = new Room(BLUE);
		labE = new Room(BLUE);
		labSW = new Room(BLUE);
		labS = new Room(BLUE);

		Wall w;
		// Positions and sizes are multiples of about 16.67, the same unit as WALLSIZE.
		w = new Wall(labN,0.0f,0.0f,100.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,150.0f,0.0f,100.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,50.0f,16.666666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,83.33333f,16.666666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,150.0f,16.666666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,183.33333f,16.666666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,50.0f,33.333332f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,83.33333f,33.333332f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,150.0f,33.333332f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,183.33333f,33.333332f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,50.0f,50.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,83.33333f,50.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,150.0f,50.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,183.33333f,50.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,0.0f,66.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,50.0f,66.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,83.33333f,66.666664f,33.333332f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,133.33333f,66.666664f,33.333332f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,183.33333f,66.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,233.33333f,66.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,0.0f,83.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,50.0f,83.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,83.33333f,83.33333f,33.333332f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,133.33333f,83.33333f,33.333332f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,183.33333f,83.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,233.33333f,83.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,0.0f,100.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,50.0f,100.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,183.33333f,100.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,233.33333f,100.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,0.0f,116.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,50.0f,116.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,183.33333f,116.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,233.33333f,116.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,0.0f,133.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,50.0f,133.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,183.33333f,133.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,233.33333f,133.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,0.0f,150.0f,116.666664f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,133.33333f,150.0f,116.666664f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,0.0f,166.66666f,116.666664f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,133.33333f,166.66666f,116.666664f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,33.333332f,183.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,100.0f,183.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,133.33333f,183.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,200.0f,183.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,33.333332f,200.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,100.0f,200.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,133.33333f,200.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,200.0f,200.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,33.333332f,216.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,100.0f,216.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,133.33333f,216.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,200.0f,216.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,0.0f,233.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,33.333332f,233.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,66.666664f,233.33333f,50.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,133.33333f,233.33333f,50.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,200.0f,233.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labN,233.33333f,233.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,0.0f,0.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,33.333332f,0.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,66.666664f,0.0f,50.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,133.33333f,0.0f,50.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,200.0f,0.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,233.33333f,0.0f,33.333332f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,33.333332f,16.666666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,100.0f,16.666666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,133.33333f,16.666666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,200.0f,16.666666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,33.333332f,33.333332f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,100.0f,33.333332f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,133.33333f,33.333332f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,200.0f,33.333332f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,33.333332f,50.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,100.0f,50.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,133.33333f,50.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,200.0f,50.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,0.0f,66.666664f,83.33333f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,100.0f,66.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,133.33333f,66.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,166.66666f,66.666664f,100.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,0.0f,83.33333f,83.33333f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,100.0f,83.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,133.33333f,83.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,166.66666f,83.33333f,100.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,66.666664f,100.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,100.0f,100.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,133.33333f,100.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,166.66666f,100.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,66.666664f,116.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,100.0f,116.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,133.33333f,116.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,166.66666f,116.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,66.666664f,133.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,100.0f,133.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,133.33333f,133.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,166.66666f,133.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,0.0f,150.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,33.333332f,150.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,66.666664f,150.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,100.0f,150.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,133.33333f,150.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,166.66666f,150.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,200.0f,150.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,233.33333f,150.0f,33.333332f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,0.0f,166.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,33.333332f,166.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,66.666664f,166.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,100.0f,166.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,133.33333f,166.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,166.66666f,166.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,200.0f,166.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,233.33333f,166.66666f,33.333332f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,33.333332f,183.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,66.666664f,183.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,100.0f,183.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,133.33333f,183.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,166.66666f,183.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,200.0f,183.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,33.333332f,200.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,66.666664f,200.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,100.0f,200.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,133.33333f,200.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,166.66666f,200.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,200.0f,200.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,33.333332f,216.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,66.666664f,216.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,100.0f,216.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,133.33333f,216.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,166.66666f,216.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,200.0f,216.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,0.0f,233.33333f,50.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,66.666664f,233.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,100.0f,233.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,133.33333f,233.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,166.66666f,233.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labC,200.0f,233.33333f,66.666664f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,0.0f,0.0f,50.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,66.666664f,0.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,100.0f,0.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,133.33333f,0.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,166.66666f,0.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,200.0f,0.0f,50.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,33.333332f,16.666666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,66.666664f,16.666666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,100.0f,16.666666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,133.33333f,16.666666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,166.66666f,16.666666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,200.0f,16.666666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,33.333332f,33.333332f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,66.666664f,33.333332f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,100.0f,33.333332f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,133.33333f,33.333332f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,166.66666f,33.333332f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,200.0f,33.333332f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,33.333332f,50.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,66.666664f,50.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,100.0f,50.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,133.33333f,50.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,166.66666f,50.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,200.0f,50.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,0.0f,66.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,33.333332f,66.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,66.666664f,66.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,100.0f,66.666664f,50.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,166.66666f,66.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,200.0f,66.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,233.33333f,66.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,0.0f,83.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,33.333332f,83.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,66.666664f,83.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,100.0f,83.33333f,50.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,166.66666f,83.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,200.0f,83.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,233.33333f,83.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,33.333332f,100.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,66.666664f,100.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,166.66666f,100.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,200.0f,100.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,33.333332f,116.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,66.666664f,116.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,166.66666f,116.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,200.0f,116.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,33.333332f,133.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,66.666664f,133.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,166.66666f,133.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,200.0f,133.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,0.0f,150.0f,50.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,66.666664f,150.0f,116.666664f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,200.0f,150.0f,50.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,0.0f,166.66666f,50.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,66.666664f,166.66666f,116.666664f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,200.0f,166.66666f,50.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,0.0f,233.33333f,100.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labE,150.0f,233.33333f,100.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,0.0f,0.0f,266.66666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,0.0f,66.666664f,50.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,83.33333f,66.666664f,83.33333f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,200.0f,66.666664f,66.666664f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,0.0f,83.33333f,50.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,83.33333f,83.33333f,83.33333f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,200.0f,83.33333f,66.666664f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,0.0f,100.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,116.666664f,100.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,233.33333f,100.0f,33.333332f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,0.0f,116.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,116.666664f,116.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,233.33333f,116.666664f,33.333332f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,0.0f,133.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,233.33333f,133.33333f,33.333332f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,0.0f,150.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,33.333332f,150.0f,83.33333f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,133.33333f,150.0f,83.33333f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,233.33333f,150.0f,33.333332f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,0.0f,166.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,33.333332f,166.66666f,83.33333f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,133.33333f,166.66666f,83.33333f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,233.33333f,166.66666f,33.333332f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,33.333332f,183.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,100.0f,183.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,133.33333f,183.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,200.0f,183.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,33.333332f,200.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,100.0f,200.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,133.33333f,200.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,200.0f,200.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,33.333332f,216.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,100.0f,216.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,133.33333f,216.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,200.0f,216.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,0.0f,233.33333f,50.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,66.666664f,233.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,100.0f,233.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,133.33333f,233.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,166.66666f,233.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labSW,200.0f,233.33333f,66.666664f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,0.0f,0.0f,50.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,66.666664f,0.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,100.0f,0.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,133.33333f,0.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,166.66666f,0.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,200.0f,0.0f,50.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,33.333332f,16.666666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,100.0f,16.666666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,133.33333f,16.666666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,200.0f,16.666666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,33.333332f,33.333332f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,100.0f,33.333332f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,133.33333f,33.333332f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,200.0f,33.333332f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,33.333332f,50.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,100.0f,50.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,133.33333f,50.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,200.0f,50.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,0.0f,66.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,33.333332f,66.666664f,83.33333f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,133.33333f,66.666664f,83.33333f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,233.33333f,66.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,0.0f,83.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,33.333332f,83.33333f,66.666664f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,150.0f,83.33333f,66.666664f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,233.33333f,83.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,0.0f,100.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,233.33333f,100.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,0.0f,116.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,233.33333f,116.666664f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,0.0f,133.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,233.33333f,133.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,0.0f,150.0f,50.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,200.0f,150.0f,50.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,0.0f,166.66666f,50.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,200.0f,166.66666f,50.0f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,33.333332f,183.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,200.0f,183.33333f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,33.333332f,200.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,200.0f,200.0f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,33.333332f,216.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,200.0f,216.66666f,16.666666f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
		w = new Wall(labS,0.0f,233.33333f,249.99998f,16.666666f);items.add(w);bumps.add(new GuyHitsWall(g, w));
	}

	// objects

	class Key extends Item {
		public String getLabel() { return label;}
		String label = "key";

		int c;

		/**
		 * Starts at (40, 120), 20 by 10, in room r; c is its drawing colour.
		 */
		Key(Room r, int c) {
			super(r);
			x = 40; y = 120; w = 20; h = 10;
			this.c = c;
		}

		/**
		 * Outline in c: a shaft at mid-height over the left half, two teeth hanging from it, and a
		 * square bow on the right third.
		 */
		public void draw() {
			stroke(c);
			strokeWeight(3);
			line(x, y+h/2, x+w/2, y+h/2);
			line(x, y+h/2, x, y+h);
			line(x+w/4, y+h/2, x+w/4, y+h);
			line(x+w*2/3, y, x+w, y);
			line(x+w*2/3, y, x+w*2/3, y+h);
			line(x+w, y, x+w, y+h);
			line(x+w*2/3, y+h, x+w, y+h);
		}
	}

	/**
	 * Yellow blade that kills an enemy it overlaps; starts at (75, 150), 15 by 3.
	 */
	class Sword extends Item {
		public String getLabel() { return label;}
		String label = "sword";
		
		Sword(Room r) {
			super(r);
			x = 75; y = 150; w = 15; h = 3;
		}
		
		public void draw() {
			fill(YELLOW);
			noStroke();
			rect(x,y,w,h);
			// Two rectangles rotated by plus and minus 45 degrees about a point just above the
			// blade's left end form the hilt; each push has a matching pop, so the transform is
			// restored for later drawing.
			pushMatrix();
			translate(x,y-h/4);
			pushMatrix();
			rotate(PI/4.0f);
			rect(0,0,w/2+h,h);
			popMatrix();
			pushMatrix();
			rotate(-PI/4.0f);
			rect(0,0,w/2,h);
			popMatrix();
			popMatrix();
		}
	}

	/**
	 * Barred door leading into dest. Its collision box stays 20 by 32 at (113, 93); closed only
	 * changes how GuyHitsGate treats it, and showh only how tall the bars are drawn.
	 */
	class Gate extends Item implements Mover {
		public String getLabel() { 
			return "gate";
		}

		/**
		 * Drawn bar heights when fully closed and fully open.
		 */
		float BIGH = 32, SMALLH = 6;
		Gate(Room r, Room dest) {
			super(r);
			x = 113; y = 93; w = 20; h = 32;
			closed = true;
			this.dest = dest;
		}

		/**
		 * Field initialisers run before the constructor body, while h is still 0, so the bars
		 * start at 0 and grow 1 px per frame to 32 over the first 32 frames.
		 */
		float showh = h;
		boolean closed = true;
		Room dest;

		public boolean pickupable() { return false;}

		// Slide the bars down when closed, up when open
		public void move() {
			// Eases the drawn bars one pixel per frame toward BIGH or SMALLH.
			if(closed) {
				if(showh < BIGH) {
					showh += 1;
				} 
			} else {
				if(showh > SMALLH) {
					showh -= 1;
				} 
			}
		}

		public void draw() {
			noFill();
			stroke(0);
			strokeWeight(2);
			// Horizontal bars every 5 px down to showh; the vertical ones fall at x 113, 118, 123,
			// 128 and 133, the + 1 letting the last sit on the right edge.
			for(float i = y; i < y+showh; i+=5) {
				line(x,i,x+w,i);
			}
			for(float i = x; i < x+w+1; i+=5) {
				line(i,y,i,y+showh);
			}
		}

		/**
		 * Flips the gate and returns the new closed state; KeyHitsGate ignores the result.
		 */
		public boolean toggle() {
			closed = !closed;
			return closed;
		}
	}

	/**
	 * 3 by 3 item starting at (200, 200); carrying it opens the thin wall built with it as opener.
	 */
	class Microdot extends Item {
		Microdot(Room r) {
			super(r);
			h = 3; w = 3;
			y = 200;
			x = 200;
		}

		/**
		 * Colour set by the last draw; ThinWall.draw reads it.
		 */
		int cr;

		/**
		 * A new random colour every frame while held, grey otherwise.
		 */
		public void draw() {
			noStroke();
			if(g.holding == this) {
				cr = color(random(255), random(255), random(255));
			} else {
				cr = color(128);
			}
			fill(cr);
			rect(x,y,w,h);
		}
	}

	/**
	 * The goal item, 40 by 30 at (115, 110); bringing it into insideYellowCastle wins.
	 */
	class Fuji extends Item {
		Fuji(Room r) {
			super(r);
			x = 115; y = 110; w = 40; h = 30;
		}
		/**
		 * Six thick black strokes: a centre bar and two stepped legs that splay out to the bottom
		 * corners.
		 */
		public void draw() {
			stroke(BLACK);
			strokeWeight(6);
			// Make like a mountain

			// The center
			line(x+w/2, y, x+w/2, y+h);

			// The sides
			line(x+w/4, y, x+w/4, y+h/2);
			line(x+w/4, y+h/2, x+w/8, y+h*7/8);
			line(x+w/8, y+h*7/8, x, y+h);

			line(x+w*3/4, y, x+w*3/4, y+h/2);
			line(x+w*3/4, y+h/2, x+w*7/8, y+h*7/8);
			line(x+w*7/8, y+h*7/8, x+w, y+h);

			// Leaves a thin, red, unfilled stroke as the current style for whatever draws next.
			strokeWeight(1);
			stroke(RED);
			noFill();
		}
	}

	/**
	 * Pulls same-room items toward itself through MagnetAttractsItem; 20 by 20 at (145, 105).
	 */
	class Magnet extends Item {
		Magnet(Room r) {
			super(r);
			x = 145; y = 105;
			w = 20; h = 20;
		}

		public void draw() {
			noFill();
			strokeWeight(3);
			stroke(0);
			// Upper half-circle over two legs; using w for the centre's y offset works because w
			// equals h.
			arc(x+w/2, y+w/2, w, w, PI, TWO_PI);
			line(x, y+h/2, x, y+h);
			line(x+w, y+h/2, x+w, y+h);
		}
	}

	// Invisible body of the dragon that the guy bumps into
	class DragonGuts extends Item {
		/**
		 * 10 by 30 body that Dragon keeps at offset (GUTX, GUTY) inside its own 20 by 40 box.
		 */
		DragonGuts(Room r) {
			super(r); 
			w = 10; h = 30;
		}

		public void draw() {
		}
	}

	/**
	 * Enemy that chases the player's coordinates while at rest, bites on contact, and can be
	 * killed. Its room never changes. The constructor registers the guts and their bump, so g must
	 * exist first.
	 */
	class Dragon extends Enemy implements Mover {
		DragonGuts guts;
		/**
		 * Offset of the guts from the dragon's corner; field initialisers set it before the
		 * constructor body uses it.
		 */
		float GUTX = 5, GUTY = 5;
		Dragon(Room r) {
			super(r);
			x = 40; y = 40; w = 20; h = 40;
			guts = new DragonGuts(r);
			guts.x = x + GUTX;
			guts.y = y + GUTY;
			items.add(guts);
			bumps.add(new GuyHitsGuts(g, guts));
		}

		/**
		 * Mode values: only REST moves, DEAD is set by die, and FULL follows a landed bite or a
		 * freeze.
		 */
		int REST = 1, BITE = 2, DEAD = 3, FULL = 4;
		int SPEED = 2;
		/**
		 * Frames left in a bite; Dragon.draw lowers it every frame the dragon is drawn, in any
		 * mode.
		 */
		int biteTime;

		/**
		 * Called on contact at rest: 40 drawn frames of open mouth, during which move does
		 * nothing.
		 */
		public void openWide() {
			biteTime = 40;
			mode = BITE;
		}

		int mode = REST;

		/**
		 * Steps SPEED (2) px per axis toward the player's corner, even while he is in another
		 * room. Near the target it steps back and forth: at x 41 with gx 42 it goes to 43, then
		 * back to 41.
		 */
		public void move() {
			if(mode != REST) return;

			float gx = g.x, gy = g.y;
			if(x < gx) x+=SPEED;
			if(x > gx) x-=SPEED;
			if(y < gy) y+=SPEED;
			if(y > gy) y-=SPEED;
			guts.x = x + GUTX;
			guts.y = y + GUTY;
		}

		public void die() {
			mode = DEAD;
		}

		/**
		 * Draws the dragon and also advances the bite, so biteTime falls only while the dragon is
		 * on screen.
		 */
		public void draw() {
			noFill();

			strokeWeight(4);
			stroke(RED);
			float addy = 0;
			float addx = 0;
			if(mode == DEAD) { addy = 5; addx = 5;}

			ellipse(x+addx+10, y+addy+5, 10, 10);
			ellipse(x+10, y+20, 10, 20);

			biteTime--;

			if(mode == REST || mode == FULL) {
				line(x, y+5, x-5, y+5);
				arc(x+10, y+35, 10, 10, PI*3.0f/2.0f, PI*2.5f);
			} 
			if(mode == BITE) {
				line(x+2, y+5, x-5, y-2);
				line(x+2, y+5, x-5, y+12);
				arc(x+10, y+35, 10, 10, PI/2.0f, PI*3.0f/2.0f);
				// The bite resolves when time runs out: any overlap of the dragon's full box with
				// the player eats him; otherwise it returns to rest and chasing.
				if(biteTime <= 0) {
					// Did we get him?
					if(overlap(this,g)) {
						g.eaten = true;	
						hint = "you are eaten!\n\nhit return\n(or hold mouse button)\n"
							+ "to return to life";
						mode = FULL;
					} else {
						mode = REST;
					}
				}
			}
			if(mode == DEAD) {
				line(x+15, y + 2, x + 15, y - 3);
				arc(x+10,y+32,10,10, 0, PI);
			}
		}
	}

	/**
	 * Enemy that alternately aims at the player and charges along that line; its touch freezes him
	 * unless it is dead.
	 */
	class Lawyar extends Enemy implements Mover {
		Lawyar(Room r) {
			super(r);
			x = 40; y = 40; w = 30; h = 35;
		}

		/**
		 * Body outline, two translucent wings that bob with sin(ang), and two short strokes on
		 * top; when dead, the head and top strokes are drawn offset.
		 */
		public void draw() {
			noStroke();
			fill(255);

			stroke(0);
			strokeWeight(4);
			noFill();

			float addy = 0;	
			float addx = 0;
			float hackx = 0;
			float hacky = 0;

			if(mode == DEAD) {
				addy = 20;
				addx = 20;
				hackx = 35;
				hacky = 30;
			} else {
				// The wings stop bobbing once it is dead.
				ang+=.8f;
			}
			ellipse(addx+x+w/2,addy+y+w/4, w/2, w/2);
			line(x+w/2, y+h/4+5, x, y+h);
			line(x+w/2, y+h/4+5, x+w, y+h);
			line(x, y+h, x+w, y+h);

			fill(0);

			noStroke();
			fill(255, 100);
			ellipse(x+w/8, sin(ang)*10+y+h/2,w*.75f, w*.75f);
			ellipse(x+w-w/8, sin(ang)*10+y+h/2,w*.75f, w*.75f);

			stroke(0);
			// hack, hack, hack
			line(hackx+x+w*3/8,hacky+y-h/4,hackx+x+w*3/8+w/8,hacky+y-h/4+h/4);
			line(hackx+x+w*3/8+w/4,hacky+y-h/4,hackx+x+w*3/8+w/8,hacky+y-h/4+h/4);
		}

		float ang;
		public void die() {
			mode = DEAD;
		}

		/**
		 * Mode values; DEAD matches neither branch of move, so it stays put.
		 */
		int SEEKING = 1, MOVING = 2, DEAD = 3;

		/**
		 * Frames left in the current phase; counts from 20 down to -1, so each phase lasts 21
		 * frames.
		 */
		float span = 20;
		int mode = SEEKING;
		float heading;
		float speed = 3;

		// Alternates between aiming at the guy and moving along that heading
		public void move() {
			// Aims from its own centre to the player's centre.
			float mex = x+w/2;
			float mey = y + h/2;

			float advX = g.x + g.w/2;
			float advY = g.y + g.h/2;

			// In another room it heads for (125, 40) instead; its own room never changes.
			if(myRoom != g.myRoom) {
				advX = 125;
				advY = 40;
			}

			if(mode == SEEKING) {
				// Recomputed on every seeking frame with up to 0.3 rad of random error; the
				// heading from the last seeking frame is the one it charges along.
				heading = (atan2(advY-mey, advX-mex) + random(-.3f, .3f));
			} 
			if(mode == MOVING) {
				// At speed 3 for 21 frames, one charge covers 63 px.
				x += cos(heading)*speed;
				y += sin(heading)*speed;
			}
			// Phase switch: SEEKING and MOVING swap, while DEAD stays DEAD because neither branch
			// matches.
			span--;
			if(span < 0) {
				span = 20;
				if(mode == SEEKING) { 
					mode = MOVING;
				} else if(mode == MOVING) {
					mode = SEEKING;
				}
			}
		}

	}


	/**
	 * Builds the world once. g comes first because walls, connections and the dragon capture it;
	 * rooms exist before they are connected; enemies and the Fuji exist before the bumps that name
	 * them; resetFolks runs last, once dragon and lawyar are set.
	 */
	public void setup() {
		size(SCREENSIZE,SCREENSIZE);
		noStroke();

		// Listed in items to be drawn and in movers to be moved.
		g = new Guy();
		items.add(g);
		movers.add(g);

		// Black castle interior: a closed top room above an orange room, reached through the black
		// castle's gate.
		purpleInsideBlack = new Room(PURPLE);
		purpleInsideBlack.blockAllBut(D);
		purpleInsideBlack.addHalfWall(D);

		orangeInsideBlack = new Room(ORANGE);
		orangeInsideBlack.addHalfWall(D);
		orangeInsideBlack.addHalfWall(U);
		orangeInsideBlack.addWall(L);
		orangeInsideBlack.addWall(R);
		connectRoomsUpDown(purpleInsideBlack,orangeInsideBlack);

		// Black castle: side walls, a bottom opening, and the castle front; its gate leads inside.
		blackCastle = new Room(BLACK);
		blackCastle.addWall(L);
		blackCastle.addWall(R);
		blackCastle.addHalfWall(D);
		blackCastle.addCastle();
		// The black castle's gate opens into orangeInsideBlack.
		Gate castleEntranceGate = new Gate(blackCastle, orangeInsideBlack);
		items.add(castleEntranceGate);
		movers.add(castleEntranceGate);
		makeCastleExit(orangeInsideBlack, blackCastle);

		// Two green rooms side by side; greenRight lies below the yellow castle.
		greenLeft = new Room(GREEN);
		greenLeft.addWall(D);
		greenLeft.addHalfWall(U);
		Room greenRight = new Room(GREEN);
		greenRight.addWall(D);
		greenRight.addHalfWall(U);
		connectRoomsLeftRight(greenLeft, greenRight);
		
		// The yellow castle room, where resetFolks places the player.
		yellowCastle = new Room(YELLOW);
		yellowCastle.addWall(L);
		yellowCastle.addWall(R);
		yellowCastle.addHalfWall(D);
		yellowCastle.addCastle();
		connectRoomsUpDown(yellowCastle,greenRight);

		// Yellow castle interior: entered through yellowCastleGate and left through its bottom
		// exit.
		insideYellowCastle = new Room(YELLOW);
		insideYellowCastle.blockAllBut(D);
		insideYellowCastle.addHalfWall(D);
		makeCastleExit(insideYellowCastle, yellowCastle);
		Gate yellowCastleGate = new Gate(yellowCastle, insideYellowCastle);
		items.add(yellowCastleGate);
		movers.add(yellowCastleGate);

		// yellowGreen sits to the right of greenRight; its right side holds the microdot wall and
		// leads to secret.
		Room yellowGreen = new Room(YELLOWGREEN);
		yellowGreen.addWall(U);
		yellowGreen.addHalfWall(D);
		connectRoomsLeftRight(greenRight, yellowGreen);

		// Dead-end orange room below yellowGreen, which holds the black key.
		Room orange = new Room(ORANGE);
		orange.blockAllBut(U);
		orange.addHalfWall(U);
		connectRoomsUpDown(yellowGreen, orange);

		// Purple room between yellowGreen and greenLeft, closing the outdoor rooms into a loop.
		secret = new Room(PURPLE);
		secret.addWall(U);
		secret.addWall(D);
		connectRoomsLeftRight(yellowGreen,secret);
		// and back around to the left green room
		connectRoomsLeftRight(secret,greenLeft);
		// lab must run before any connection that names labN, labC, labE, labSW or labS.
		lab();
		connectRoomsUpDown(blackCastle,labN);
		connectRoomsUpDown(labN,labC);
		connectRoomsLeftRight(labS,labN);
		connectRoomsLeftRight(labN,labSW);
		connectRoomsLeftRight(labE,labC);
		connectRoomsLeftRight(labC,labE);
		connectRoomsUpDown(labC,labS);
		connectRoomsUpDown(labSW,labE);
		connectRoomsUpDown(labE, greenLeft);
		// labS's R edge and labSW's L edge already lead to labN, and those strips come first in
		// bumps, so the strips of this call never fire.
		connectRoomsLeftRight(labS,labSW);
		// The swapped call wires labSW's R edge to labS and labS's L edge to labSW.
		connectRoomsLeftRight(labSW,labS);

		// Each key toggles only its own castle's gate.
		Key yellowKey = new Key(yellowCastle, YELLOW);
		items.add(yellowKey);
		bumps.add(new KeyHitsGate(yellowKey,yellowCastleGate));
		
		Sword sword = new Sword(insideYellowCastle);
		items.add(sword);

		Key blackKey = new Key(orange, BLACK);
		items.add(blackKey);
		bumps.add(new KeyHitsGate(blackKey, castleEntranceGate));

		// The dragon starts in greenLeft and stays in that room.
		dragon = new Dragon(greenLeft);
		items.add(dragon);
		movers.add(dragon);

		bumps.add(new DragonHitsGuy(dragon, g));

		lawyar = new Lawyar(orangeInsideBlack);
		items.add(lawyar);
		movers.add(lawyar);
		bumps.add(new LawyarHitsGuy(lawyar, g));

		// The Fuji starts in purpleInsideBlack; the win event watches insideYellowCastle.
		Fuji fuji = new Fuji(purpleInsideBlack);
		items.add(fuji);
		events.add(new FujiInsideCastle(fuji, insideYellowCastle));

		Microdot mic = new Microdot(purpleInsideBlack);
		items.add(mic);
		// only the microdot opens this thin wall
		yellowGreen.addThinWall(R, mic);
		// A null opener leaves this wall shut in both directions.
		greenLeft.addThinWall(L,null);

		// Magnet in labN, grabbable like the other items.
		Magnet magnet = new Magnet(labN);
		items.add(magnet);
		bumps.add(new GuyGrabsItem(g,magnet));

		// The other grabbable items; their bumps come after the room walls in the list, so wall
		// bounces in a frame happen before a grab.
		bumps.add(new GuyGrabsItem(g,mic));
		bumps.add(new GuyGrabsItem(g,fuji));
		bumps.add(new GuyGrabsItem(g,sword));
		bumps.add(new GuyGrabsItem(g,yellowKey));
		bumps.add(new GuyGrabsItem(g,blackKey));
		
		// Edge clamps for the loose items only; the player, the enemies and the walls have none.
		events.add(new ObjectOutsideOfRoom(blackKey));
		events.add(new ObjectOutsideOfRoom(yellowKey));
		events.add(new ObjectOutsideOfRoom(sword));
		events.add(new ObjectOutsideOfRoom(fuji));
		events.add(new ObjectOutsideOfRoom(mic));
		events.add(new ObjectOutsideOfRoom(magnet));

		// Attracting Object Setup
		events.add(new MagnetAttractsItem(magnet,mic));
		events.add(new MagnetAttractsItem(magnet,yellowKey));
		events.add(new MagnetAttractsItem(magnet,blackKey));
		events.add(new MagnetAttractsItem(magnet,sword));
		events.add(new MagnetAttractsItem(magnet,fuji));

		// Either enemy dies when the sword touches it.
		bumps.add(new SwordHitsEnemy(sword,lawyar));
		bumps.add(new SwordHitsEnemy(sword,dragon));

		// Gate contacts come after the grab and key bumps in the list.
		bumps.add(new GuyHitsGate(g, castleEntranceGate));
		bumps.add(new GuyHitsGate(g, yellowCastleGate));

		// Credits panel in the secret room that blocks like a wall.
		Msg m = new Msg(secret,
			"CREATED BY\n"
			+"ALEX SAMPLE\n\n"
			+"YOU ARE THE\n"
			+"AWESOMEST");
		items.add(m);
		bumps.add(new GuyHitsWall(g,m));
		// true keeps the opening hint on screen.
		resetFolks(true);
	}

	/**
	 * Target room of the win event and home of the sword.
	 */
	Room insideYellowCastle;	

	/**
	 * millis() at the last mouse press.
	 */
	int startClick;

	/**
	 * One frame: pick the flicker colour, draw the current room's walls and then its other items
	 * so those sit on top, move, resolve bumps, run events, and overlay the hint. Drawing comes
	 * before movement, so what is shown is the state from the end of the previous frame.
	 */
	public void draw() {
		background(GRAY);
		wincolor = color(random(255), random(255), random(255));
		

		// walls first, then everything else on top
		for(Item i : items) {
			if(i.inRoom(currentRoom)
				&& i instanceof Wall) i.draw();
		}

		for(Item i : items) {
			if(i.inRoom(currentRoom)
				&& !(i instanceof Wall)) i.draw();
		}


		// Movers run before bumps, so collisions are judged on this frame's positions.
		for(Mover m : movers) {	
			m.move();
		}

		// Walked with for-each, so a bump's act that added to or removed from bumps would break
		// this loop; doVictory makes its changes later, in the events loop.
		for(Bump b : bumps) {
			if(b.hits()) b.act();
		}

		for(Event e : events) {
			if(e.test()) e.act();
		}

		// Grey text over the middle of the screen while a hint is set.
		if(hint != null) {
			textAlign(CENTER,CENTER);
			fill(100);
			text(hint, 25, 100, 200, 125);
		}

	}

	/**
	 * Direction constants used by walls and exits.
	 */
	static final int U = 0;
	static final int L = 1;
	static final int R = 2;
	static final int D = 3;

	/**
	 * Order in which blockAllBut walks the sides.
	 */
	int [] dirs = {U,D,L,R};


	/**
	 * Player step per frame for each held direction.
	 */
	float GUYSPEED = 3;
	/**
	 * Retreat per bounce step, smaller than GUYSPEED, so bounce backs out in finer steps than the
	 * player moves.
	 */
	float GUYBOUNCE = 2;
	int GRAY = color(180);
	int BLACK = color(0);
	int WHITE = color(255);
	int RED = color(255,0,0);
	int GREEN = color(0,200,0);
	int YELLOW = color(255,255,0);
	int YELLOWGREEN = color(100,128,0);
	int BLUE = color(0,0,255);
	int PURPLE = color(128,0,128);
	int ORANGE = color(255,128,0);
	int BROWN = color(128,64,0);
	/**
	 * Edge wall thickness, about a fifteenth of ROOMSIZE.
	 */
	float WALLSIZE = 16.66666f;
	/**
	 * Room side, equal to SCREENSIZE, because the screen shows one room at a time.
	 */
	float ROOMSIZE = 250.0f;

	/**
	 * True when the boxes overlap on both axes. Shared edges count, so boxes that only touch
	 * collide; for example, spans 0 to 10 and 10 to 20 overlap horizontally.
	 */
	public boolean overlap(Item m, Item n) {
		if(overlapHoriz(m,n)
			&& overlapVert(m,n)) {
			return true;
		}
		return false;
	}

	public boolean overlapHoriz(Item i, Item j) {
		return overlap(i.x, i.x+i.w, j.x, j.x + j.w);
	}

	public boolean overlapVert(Item i, Item j) {
		return overlap(i.y, i.y+i.h, j.y, j.y + j.h);
	}

	/**
	 * Interval test with both endpoints included: false only when all of m lies strictly left of n
	 * or strictly right of it.
	 */
	public boolean overlap(float mleft, float mright,
		float nleft, float nright) {

		{
			// Orders each pair first, so an interval given with a negative size still compares
			// correctly.
			float ls = min(mleft, mright);
			float le = max(mleft, mright);
			mleft = ls; mright = le;
		}
		{
			float ls = min(nleft, nright);
			float le = max(nleft, nright);
			nleft = ls; nright = le;
		}
		if(mleft < nleft && mright < nleft) {
			return false;
		}
		if(mleft > nright && mright > nright) {
			return false;
		}
		return true;
	}

	/**
	 * Starts the sketch through PApplet.main, passing a window background option and the class
	 * name.
	 */
	public static void main(String args[]) {
		PApplet.main(new String[] { "--bgcolor=#F0F0F0", "atariture" });
	}
}
