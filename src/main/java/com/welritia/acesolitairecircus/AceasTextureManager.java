/*
 * Runs one deal of a card game. It cuts card faces from four textures, shuffles 52 sprites and
 * lays the first OpenedCards of them out in the grid given by the pattern code. The rest form a
 * stock that is dealt onto two open piles. A status code per slot drives the whole flow:
 * handleTouch reads it to select or deselect a grid card, deal from the stock, or pick a pile
 * card, and the select methods clear a group once its values sum to exactly 11, adding 25 points
 * per card. Saved preferences can restore the pattern code, values, shuffle order, counters and
 * statuses, so the constructor must load textures, then regions, then sprites, then grid
 * positions. Events reach the activity's handler as message codes 10, 11 and 12.
 */
package com.welritia.acesolitairecircus;

import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;
import java.util.StringTokenizer;

public class AceasTextureManager {

	Texture kali, chirkut, lal, fuli;
	TextureRegion[] kaliR = new TextureRegion[13];
	TextureRegion[] chirkutR = new TextureRegion[13];
	TextureRegion[] lalR = new TextureRegion[13];
	TextureRegion[] fuliR = new TextureRegion[13];
	/**
	 * Filled by loadRegions: indices 0-9 come from kali, 10-19 from lal, 20-29 from chirkut, 30-39
	 * from fuli, and 40-51 from a texture picked per card.
	 */
	TextureRegion[] totalR = new TextureRegion[52];

	/**
	 * Value of the card on the left open pile, set by changeTop; top2 is the same for the right
	 * pile via changeTop2.
	 */
	int top;

	int top2;
	/**
	 * 1 or 2: the pile that the last card picked through selectCardfromDeck came from.
	 */
	public int SelectedDeck;

	/**
	 * minx/miny start at 2000 and maxx/maxy at 0 so the first grid card placed in setSprites
	 * replaces them; the resulting box is the grid tap zone in handleTouch.
	 */
	public float x, y, inc = 0, minx = 2000, miny = 2000, maxx = 0, maxy = 0;

	int texheight = 156;
	/**
	 * Index of the next stock card to deal; the stock runs from OpenedCards to 51.
	 */
	int current1 = 0;
	int current2 = 0;
	int temp = 0;
	/**
	 * Slot index of the card on the left (stat1) or right (stat2) open pile, or -1 when that pile
	 * slot is free.
	 */
	int stat1 = -1, stat2 = -1;
	/**
	 * Running sum of pos over the selected cards; the select methods never let it pass 11.
	 */
	int totalValue = 0;
	int selectionPointer = 0;
	Boolean finished = false;
	Boolean levelUp = false;

	Sprite sprites[] = new Sprite[56];
	long Score = 0;
	int level = 0;
	/**
	 * Engine state code per slot; it decides what is drawn, what a tap does and what GameUp
	 * counts.
	 */
	int[] status = new int[56];

	/**
	 * dex and dey start at the left pile position for every slot; setSprites overwrites the grid
	 * slots with their home coordinates.
	 */
	int[] dex = new int[52];

	int[] dey = new int[52];

	int[] dex2 = new int[52];
	/**
	 * Card value of each slot, 1 to 10, computed in loadSprites or restored from preferences.
	 */
	int[] pos = new int[52];

	/**
	 * Grid home coordinates per grid slot; changepos uses them to place a card back into a freed
	 * slot. The capacity of 40 bounds the grid size.
	 */
	int[] posx = new int[40];
	int[] posy = new int[40];

	/**
	 * Holds the current selection; 11 entries are enough because each value is at least 1 and the
	 * sum stops at 11.
	 */
	int selected[] = new int[11];

	/**
	 * One row per cleared group, with counterJ[row] holding that row's last column index; cards
	 * taken from the piles are stored as -5 or -6 rather than by index.
	 */
	int[][] cardStack = new int[50][11];
	int stackCounteri = -1;
	int stackCounterj = -1;
	int[] counterJ = new int[50];

	boolean isStateOne = false;
	boolean isStateTwo = false;
	boolean isSetInPattern = false;

	/**
	 * Grid slots refilled by changepos, in order; pushedCardCounter is the last row used.
	 */
	int pushedCardInPattern[][] = new int[50][1];
	/**
	 * Texture choice 0-3 for extra cards 40-51, kept so a restored game shows the same faces.
	 */
	int remainingSprite[] = new int[12];
	int pushedCardCounter = -1;
	/**
	 * Region index behind each sprite slot, saved so a restored game rebuilds the same shuffle.
	 */
	int tempSprite[] = new int[52];
	/**
	 * Index of the card picked from the left or right pile, or the sentinel -5 or -6 when none;
	 * the same sentinels mark pile cards in cardStack.
	 */
	int deckOneCard = -5;
	int deckTwoCard = -6;

	public float height, width, sx, sy,destx,destx2;

	Texture topCard;
	TextureRegion topRegion;
	Sprite topSprite;

	Texture darkCard;
	TextureRegion shadowRegion;
	Sprite shadowSprite;

	Random rand;  
	
	public PatternManager Manager;  

	public float partWidth;

	public AceasTextureManager(long Score1, int level1) {
		// Integer division first: on a 1080-pixel-high screen, height = 180 and width =
		// 180*100/136 ≈ 132.35.
		height = Gdx.graphics.getHeight()/6;
		width  = (height * 100)/136;

		Music_Manager.play_swap(); 

		Score = Score1;
		level = level1;

		// With a 1920-wide screen and that width, sx = 960 - 198.5 = 761.5, and sy = 1080*10/100 =
		// 108; the stock pile is drawn at (sx, sy).
		sx = (float) (Gdx.graphics.getWidth()/2 - width* 1.5);
		
		sy = (Gdx.graphics.getHeight() * 10/100); 

		topCard = new Texture("data/backSide.png");
		topCard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		topRegion = new TextureRegion(topCard, 0, 0, 114, 139);
		topSprite = new Sprite(topRegion);
		topSprite.setSize(width, height);
		topSprite.setOrigin(topSprite.getWidth() / 2, topSprite.getHeight() / 2);
		topSprite.setPosition(sx, sy -( width * 2/100));

		darkCard = new Texture("data/upcard.png");
		darkCard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		shadowRegion = new TextureRegion(darkCard, 0, 0, 112, 154);
		shadowSprite = new Sprite(shadowRegion);
		shadowSprite.setSize(width, height + 3);
		shadowSprite.setOrigin(shadowSprite.getWidth() / 2, shadowSprite.getHeight() / 2);

		rand = new Random();         
		// Both branches below replace this code, so it only matters while PatternManager is being
		// built.
		Engine.PATTERNCODE = rand.nextInt(50);      

		Manager = new PatternManager();           

		rand = new Random();         
		  
		// For a fresh game, levels 0-49 use their own pattern; from level 50 on, draws are
		// repeated until one falls in 20..49. Either way the code is stored for a later resume.
		if (!PreferenceManager.getStatusStored()) {
			if (level < 50) {
				Engine.PATTERNCODE = level;
				PreferenceManager.setPatternCode(level);
			} else {
				int temp = rand.nextInt(50);
				while (temp < 20) {
					temp = rand.nextInt(50);
				}
				Engine.PATTERNCODE = temp;
				PreferenceManager.setPatternCode(temp);
			} 
		} else {
			Engine.PATTERNCODE = PreferenceManager.getPatternCode();
		} 

		// The piles are spaced 1.5 card widths apart: with sx = 761.5 and width 132.35, destx ≈
		// 960 and destx2 ≈ 1158.5.
		destx = (float) (sx + width * 1.5);
		destx2 = (float) (destx + width * 1.5);

		// Regions are cut from the textures, and sprites are built from totalR, so this order is
		// required. pos must be restored before loadSprites, whose restore path does not compute
		// it.
		loadTextures();
		loadRegions();
		 
		int i;

		// A shorter saved string stops the loop early and leaves the remaining slots at 0.
		if(PreferenceManager.getStatusStored()){
			pos = new int[52];

			String posArrayString = PreferenceManager.getPosArray();
			System.out.println("get pos..array is..."+posArrayString);

			StringTokenizer stPos = new StringTokenizer(posArrayString,",");
			for (i = 0; i < 52; i++) {
				if (stPos.hasMoreTokens()) {
					pos[i] = Integer.parseInt(stPos.nextToken()); 
				} else {
					System.out.println("Next token not found");
					break;
				}
			}
		} 
		loadSprites(); 

		// Every slot defaults to the pile positions; setSprites later overwrites the grid slots.
		for (i = 0; i < 52; i++) {
			dex[i] = (int) destx;
			dex2[i] = (int) destx2;
			dey[i] = (int) sy;
		}
		 
		// OpenedCards is the number of grid cards; the grid owns slots 0 to OpenedCards-1.
		raws = Manager.raws[Engine.PATTERNCODE];
		OpenedCards = Manager.ele[Engine.PATTERNCODE];

		// In a fresh game both pile counters point at the first stock card, which loadSprites left
		// CLOSED.
		if (!PreferenceManager.getStatusStored()) {
			current1 =OpenedCards;
			counterForTop1 =OpenedCards;
			CounterForTop2 =OpenedCards;
			partWidth = width / 2;
		} else {
			current1 = PreferenceManager.getCurrent1();
			counterForTop1 = PreferenceManager.getCounterForTop1();
			CounterForTop2 = PreferenceManager.getCounterForTop2();
			partWidth = width / 2;
		}

		// The restored statuses replace the CLOSED values that loadSprites wrote.
		if (PreferenceManager.getStatusStored()) {
			String statusArrayString = PreferenceManager.getStatusArray();
			StringTokenizer st = new StringTokenizer(statusArrayString, ",");
			System.out.println("get status string is..,,,,"+statusArrayString);

			status = new int[56];

			for (i = 0; i < 56; i++) {
				if (st.hasMoreTokens()) {
					status[i] = Integer.parseInt(st.nextToken()); 
					System.out.println("get status is..."+i+",,,,"+status[i]);
				} else {
					System.out.println("Next token not found");
					break;
				}
			}
			 
			stat1 = PreferenceManager.getStat1();
			stat2 = PreferenceManager.getStat2();

			System.out.println("get stat 1 is.."+stat1);
			System.out.println("get stat 2 is.."+stat2);

			// A pile counter whose card was saved as a plain grid target is put back on its pile
			// as TOP or TOP2 and becomes that pile's stat.
			if (status[counterForTop1] == Engine.TARGETCREATION) {
				status[counterForTop1] = Engine.TOP;
				stat1 = counterForTop1;
			}
			if (status[CounterForTop2] == Engine.TARGETCREATION) {
				status[CounterForTop2] = Engine.TOP2;
				stat2 = CounterForTop2;
			}

			finished = PreferenceManager.getFinish();
		} 

		// Runs last because it needs Manager, width and partWidth. It only writes statuses when
		// nothing was stored, so restored statuses survive.
		setSprites();
	}

	int raws;
	int OpenedCards;
	int counterForTop1;
	int CounterForTop2;

	/**
	 * Counts the 1 cells in each pattern row (10 columns) and returns the largest count;
	 * setSprites uses it to choose the left margin.
	 */
	int getMaxElePerRaw() {
		int max = 0;
		int temp = 0;
		for (int i = 0; i < Manager.raws[Engine.PATTERNCODE]; i++) {
			for (int j = 0; j < 10; j++) {
				if (Manager.Pat[Engine.PATTERNCODE].data[i][j] == 1)
					temp++;
			}
			if (temp > max)
				max = temp;
			temp = 0;
		}
		return max;
	}

	/**
	 * Walks the pattern row by row and gives each 1 cell the next grid slot f, recording its
	 * coordinates and widening the tap bounding box.
	 */
	private void setSprites() { 

		float x=0;
		int f=0;
		y=(Gdx.graphics.getHeight()*79)/100;
		float decY=(height * 60/100); 
		boolean flag1;

		for(int i = 0; i < Manager.raws[Engine.PATTERNCODE]; i++){
			flag1=false;
			// y drops before the first row is placed: with a 1080 screen and height 180, y = 853 -
			// 108, so the rows sit at 745, 637 and so on.
			y-=decY;

			// rows of 8 or 9 cards are centred on a narrower span
			if (getMaxElePerRaw() == 9 || getMaxElePerRaw() == 8) {
				// Example: 1920 wide with width 132.35 gives 1 + (1920 - 1257.3)/2 ≈ 332.4.
				x = (float)((1 + (Gdx.graphics.getWidth()-(width*9.5))/2));
			} else { 
				x = (float)((1 + (Gdx.graphics.getWidth()-(width*10.5))/2));
			}
			for (int j = 0; j < 10; j++) {
					// Empty cells before a row's first card add only half a width; empty cells
					// after it add the full pitch (width + width/7), so the columns line up.
					if (Manager.Pat[Engine.PATTERNCODE].data[i][j] < 1) {
						if (flag1 == false) {
							x += partWidth;
						}else
							x = x + width+width/7;
					} else {
						flag1=true;
						// Slots are numbered in row-major order of the 1 cells, which keeps the
						// later (lower) cards drawn over the earlier ones.
						dex[f] = (int) x; 
						dey[f] = (int) y; 
						posx[f] = (int) x;
						posy[f] = (int) y; 
						if(maxx<posx[f])
							maxx=posx[f];
						if(maxy<posy[f])
							maxy=posy[f];
						if(minx>posx[f])
							minx=posx[f];
						if(miny>posy[f])
							miny=posy[f];
						// Only a fresh game marks grid cards as targets; a restored game keeps the
						// saved statuses.
						if(!PreferenceManager.getStatusStored()){
							status[f]=Engine.TARGETCREATION;
						}
						x = x + width+width/7;
						f++;
					}
			} 
		} 
	}

	/**
	 * Builds the 52 sprites, either from the saved region order or from a new random permutation,
	 * and in the fresh case computes each card's value.
	 */
	private void loadSprites() { 
		Boolean visited[] = new Boolean[52];
		int i;

		if (PreferenceManager.getStatusStored()) {
			String temp = PreferenceManager.getTempSprite();
			System.out.println("get temp is..." + temp);

			StringTokenizer st = new StringTokenizer(temp, ",");
			for (i = 0; i < 52; i++) {
				if (st.hasMoreTokens()) {
					tempSprite[i] = Integer.parseInt(st.nextToken());
				} else {
					System.out.println("Next token not found");
					break;
				}
			}
			// Every sprite starts CLOSED on the stock pile; the constructor then overwrites status
			// from preferences.
			for (i = 0; i < 52; i++) {
				sprites[i] = new Sprite(totalR[tempSprite[i]]);
				sprites[i].setSize(width, height);
				sprites[i].setOrigin(sprites[i].getWidth() / 2,sprites[i].getHeight() / 2);
				sprites[i].setPosition( sx, sy);
				status[i] = Engine.CLOSED;
			}
			return;
		}

		for (i = 0; i < 52; i++)
			visited[i] = false;

		// Rejection sampling: a draw is repeated until it hits an unused region, so each of the 52
		// regions is used exactly once.
		for (i = 0; i < 52; i++) {
			temp = rand.nextInt(52);
			while (visited[temp] == true)
				temp = rand.nextInt(52);
			tempSprite[i] = temp;
			sprites[i] = new Sprite(totalR[temp]);
			sprites[i].setSize(width, height);
			sprites[i].setOrigin(sprites[i].getWidth() / 2,
					sprites[i].getHeight() / 2);
			sprites[i].setPosition( sx,
					sy);
			status[i] = Engine.CLOSED;
			// Regions 0-39 come in runs of ten, and value = 10 - temp % 10. Region 23 gives 7,
			// region 30 gives 10 and region 39 gives 1; regions 40-51 are worth 1.
			if (temp < 40) {
				pos[i] = 10 - temp % 10;
				System.out.println("pos at.." + i + "...is..." + pos[i]);
			} else {
				pos[i] = 1;
			}
			visited[temp] = true;
		}
	}

	/**
	 * Cuts the 52 face regions and chooses the texture for the 12 extra cards.
	 */
	private void loadRegions() { 
		int f = 3;
		int i;
		for (i = 0; i < 10; i++) {
			// Cells are 117x142, starting at row 3 (y = 426). The tenth region of each run sits at
			// 12*142 = 1704, the same cell that cards 40-51 use, so those cards match the value-1
			// faces.
			totalR[i] = new TextureRegion(kali, 0, f * 142, 117, 142);
			f++;
		}
		f = 3;
		for (i = 10; i < 20; i++) {
			totalR[i] = new TextureRegion(lal, 0, f * 142, 117, 142);
			f++;
		}
		f = 3;
		for (i = 20; i < 30; i++) {
			totalR[i] = new TextureRegion(chirkut, 0, f * 142, 117, 142);
			f++;
		}
		f = 3;
		for (i = 30; i < 40; i++) {
			totalR[i] = new TextureRegion(fuli, 0, f * 142, 117, 142);
			f++;
		}

		// This is read even for a fresh game; in that case the loop below replaces every value.
		String Rs = PreferenceManager.getRemainingSprite();

		StringTokenizer st = new StringTokenizer(Rs, ",");

		System.out.println("get remaining sprite is...." + Rs);
		remainingSprite = new int[12];
		for (i = 0; i < 12; i++) {

			if (st.hasMoreTokens()) {
				remainingSprite[i] = Integer.parseInt(st.nextToken());
			} else {
				System.out.println("Next token not found");
				break;
			}
		}

		int tc = 0;
		for (i = 40; i < 52; i++) {

			// A fresh game draws a texture 0-3 per card and records it; a restored game reuses the
			// record. Any stored code other than 0-2 falls through to chirkut.
			if (!PreferenceManager.getStatusStored()) {
				temp = rand.nextInt(4);
				remainingSprite[tc] = temp;
				if (temp == 0) {
					totalR[i] = new TextureRegion(fuli, 0, 1704, 117, 142);
				} else if (temp == 1) {
					totalR[i] = new TextureRegion(lal, 0, 1704, 117, 142);
				} else if (temp == 2) {
					totalR[i] = new TextureRegion(kali, 0, 1704, 117, 142);
				} else {
					totalR[i] = new TextureRegion(chirkut, 0, 1704, 117, 142);
				}
			} else {

				if (remainingSprite[tc] == 0) {
					totalR[i] = new TextureRegion(fuli, 0, 1704, 117, 142);
				} else if (remainingSprite[tc] == 1) {
					totalR[i] = new TextureRegion(lal, 0, 1704, 117, 142);
				} else if (remainingSprite[tc] == 2) {
					totalR[i] = new TextureRegion(kali, 0, 1704, 117, 142);
				} else {
					totalR[i] = new TextureRegion(chirkut, 0, 1704, 117, 142);
				}
			}
			tc++;
		}
	
	}

	/**
	 * Loads the four face textures with linear filtering; loadRegions depends on them.
	 */
	private void loadTextures() {
		kali = new Texture(Gdx.files.internal("data/kali1.png"));
		chirkut = new Texture(Gdx.files.internal("data/chircut1.png"));
		 fuli = new Texture(Gdx.files.internal("data/fuli1.png"));
		lal = new Texture(Gdx.files.internal("data/lal1.png"));
			texheight = 155;

		kali.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		chirkut.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fuli.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		lal.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
	}

	/**
	 * Frees the six textures; regions and sprites cut from them must not be drawn afterwards.
	 */
	public void dispose() {
		kali.dispose();
		chirkut.dispose();
		fuli.dispose();
		lal.dispose();
		topCard.dispose();
		darkCard.dispose();
 	}

	/**
	 * Screen taps land in one of three zones, tested in this order: the grid bounding box, the
	 * stock pile at (sx, sy), and the row holding the two open piles.
	 */
	public void handleTouch(float x, float y) { 

		if (x > minx && x < maxx + width && y > miny && y < maxy + height) {
			System.out.println("selection unit one");
			// findCardAt returns -1 when the tap falls in a gap of the box or only on cleared
			// cards.
			int card = findCardAt(x, y);
			System.out.println("raw is...." + card);
			if (card != -1) {

				boolean covered = false;
				float sourcex = sprites[card].getX();
				float sourcey = sprites[card].getY();
				float maxSX = sourcex + width;
				float maxy = sourcey + height;
				float destx;
				float maxDX;
				float desty;

				// Only later slots can lie on top. The bound includes OpenedCards, the first stock
				// slot.
				for (int i = card + 1; i <=OpenedCards; i++) {
					destx = sprites[i].getX();
					maxDX = destx + width;
					desty = sprites[i].getY();

					if (status[i] != Engine.CLOSED) {
						// A card counts as covering when one of its side edges falls inside the
						// source's width and its top edge (desty + height) falls inside the
						// source's height, that is, when it overlaps from below.
						if (((destx > sourcex && destx < maxSX) || (maxDX > sourcex && maxDX < maxSX))
								&& ((height + desty > sourcey && height + desty < maxy))) {
							System.out.println("11...");
							covered = true;
							break;
						} else {
							covered = false;
						}
					} else
						covered = false;

				}

				// Covered cards ignore taps, so only fully exposed cards can be selected or
				// deselected.
				if (covered == false && status[card] == Engine.SELECTED) {
					System.out.println("10...");
					deSelectCard(card);
 					Music_Manager.play_Tap();
					return;
				}
				if (covered == false && status[card] == Engine.TARGETCREATION) {
					System.out.println("9...");
					selectCard(card);
 					Music_Manager.play_Tap();
					return;
				}
			}
		} else if (y > sy && y < sy + height && x > sx && x < sx + width) {
			isStateOne = false;
			isStateTwo = false;
			isSetInPattern = false;
			System.out.println("selection unit two");
			if (current1 < 52) {
				System.out.println("stat one.." + stat1);
				System.out.println("stat two.." + stat2);

				// Message 11 is sent on every stock tap while cards remain, even when nothing is
				// dealt.
				Message message = new Message();
				message.what = 11;
				MainActivit.gameHandler.sendMessage(message);
 				System.out.println("< 52");
				// Left slot free: the next stock card moves to it. This is blocked while either
				// pile card is SELECTED.
				if (stat1 == -1) {
					if (status[counterForTop1] != Engine.SELECTED
							&& status[CounterForTop2] != Engine.SELECTED) {
						isStateOne = true;
						System.out.println("1...");
						status[current1] = Engine.MOVINGLEFTTORIGHT;
						stat1 = current1;

						System.out.println("stat1 is..." + stat1);

						current1++;
 						Music_Manager.play_Tap();
					}
				} else if (stat2 == -1) {
					// Right slot free: the left card slides right and the next stock card takes
					// the left slot.
					if (status[CounterForTop2] != Engine.SELECTED) {
						isStateTwo = true;
						System.out.println("2...");
						status[stat1] = Engine.MOVINGRIGHTOFRIGHT;
						status[current1] = Engine.MOVINGLEFTTORIGHT;
						stat2 = stat1;
						stat1 = current1;

						System.out.println("stat1 is..." + stat1);
						System.out.println("stat2 is..." + stat2);

						current1++;
 						Music_Manager.play_Tap();
					}
				} else if (status[stat2] == Engine.TOP2
						&& status[stat1] == Engine.TOP) {
					// Both piles settled: moveup sends the right card back into the grid if a
					// cleared slot exists, or discards it; then the piles shift as above.
					isStateOne = false;
					isStateTwo = false;
					isSetInPattern = true;
					System.out.println("3...curruent is.." + current1);
					System.out.println("state 1 is..." + stat1);
					moveup(stat2);
					status[stat1] = Engine.MOVINGRIGHTOFRIGHT;
					status[current1] = Engine.MOVINGLEFTTORIGHT;
					stat2 = stat1;
					stat1 = current1;
					current1++;
 					Music_Manager.play_Tap();
				}

				// After the 52nd card is dealt, message 10 is sent and the deal is marked
				// finished.
				if (current1 == 52) {
					Message message1 = new Message();
					message1.what = 10;
					MainActivit.gameHandler.sendMessage(message1);
 					System.out.println("finish is true");
					System.out.println("...curruent is.." + current1);

					finished = true;
				}
			} else {
				System.out.println("else < 52");
				finished = true;
			}
		}  
		// tap one for left 
		else if ( y > sy && y < sy + height) {
			System.out.println("selection unit three");
			// Tapping the left pile toggles its card between TOP and SELECTED.
			if (x > destx && x < destx + width) {
				System.out.println("4...");
				if (status[counterForTop1] == Engine.TOP) {
					System.out.println("5...");
					selectCardfromDeck(counterForTop1, 1);
 					Music_Manager.play_Tap();
				} else if (status[counterForTop1] == Engine.SELECTED) {
					System.out.println("6...");
					deSelectCardfromDeck(counterForTop1, 1);
 					Music_Manager.play_Tap();
				}
			} 
			// tap two for right 
			else if (x > destx2 && x < destx2 + width) {
				// The right pile toggles between TOP2 and SELECTED in the same way.
				if (status[CounterForTop2] == Engine.TOP2) {
					System.out.println("7...");
					selectCardfromDeck(CounterForTop2, 2);
 					Music_Manager.play_Tap();
				} else if (status[CounterForTop2] == Engine.SELECTED) {
					System.out.println("8...");
					deSelectCardfromDeck(CounterForTop2, 2);
 					Music_Manager.play_Tap();
				}
			}
		} 
	}

	/**
	 * Reserves the first cleared grid slot (marked ALLOCATED) and tags the pile card
	 * SELECTEDTOMOVE; with no free slot the card is closed instead.
	 */
	private void moveup(int stat) {
		System.out.println("called move up..." + stat);
		boolean flag1 = false;
		if (stat != -1) {
			for (int i = 0; i < OpenedCards; i++) {
				if (status[i] == Engine.CLOSED) {
					flag1 = true;
					System.out.println("stat is..." + stat);
					status[i] = Engine.ALLOCATED;
					status[stat] = Engine.SELECTEDTOMOVE;
					System.out.println("status no.." + stat + "...."
							+ status[stat]);
					break;
				}
			}
		}
		if (flag1 == false) {
			status[stat] = Engine.CLOSED;
		}
	}

	/**
	 * The last matching index wins, so where cards overlap the later one, which lies on top, is
	 * chosen; cleared (CLOSED) cards are no longer drawn and are passed over.
	 */
	private int findCardAt(float x, float y) { 
		System.out.println("heloo");
		int temp = -1; 
		// Only grid slots are searched; stock and pile cards are handled by the other zones.
		for (int i = 0; i < OpenedCards; i++) {

			if (status[i] != Engine.CLOSED && x >= sprites[i].getX() && x <= sprites[i].getX() + width)
				if (y >= sprites[i].getY() && y <= sprites[i].getY() + height) {
					System.out.println("selected card is..." + i);
					temp = i;
				}

		}

		return temp;
	} 
	/**
	 * Makes j the left pile card: it closes the first previous TOP card, moves j's sprite to destx
	 * and updates the value and counter.
	 */
	public void changeTop(int j){
		for(int i=0;i<52;i++){
			if(status[i]==Engine.TOP){
				status[i]=Engine.CLOSED;
				break;
			}
		}
		System.out.println("change top is.."+j);
		status[j]=Engine.TOP;

		top=pos[j];
		sprites[j].setPosition(destx, sy); 
		counterForTop1=j;
	}

	public void changeTop2(int j){
		for(int i=0;i<52;i++){
			if(status[i]==Engine.TOP2){
				status[i]=Engine.CLOSED;
				break;
			}
		}
		System.out.println("change top2 is.."+j);
		status[j]=Engine.TOP2;
		top2=pos[j];
		sprites[j].setPosition(destx2, sy);
		CounterForTop2=j;
	}

	/**
	 * Moves card i into the grid slot reserved by moveup; if none is ALLOCATED, j ends up equal to
	 * OpenedCards.
	 */
	public void changepos(int i){
		int j;
		for(j=0;j<OpenedCards;j++){
			if(status[j]==Engine.ALLOCATED)
				break;
		}
		System.out.println("........i arg is..."+i);
		System.out.println("change position j is..."+j);

		System.out.println("change pos j is..."+i);
		pushedCardCounter++;
		pushedCardInPattern[pushedCardCounter][0] = j;
		pos[j]=pos[i];
		// Both slots now share one Sprite object; closing i below leaves only j active.
		sprites[j] = sprites[i];
		tempSprite[j]=tempSprite[i];

		sprites[j].setBounds(posx[j], posy[j], width, height);
		status[j]=Engine.TARGETCREATION; 
		Message message = new Message();
		message.arg1 = j;
		message.what = 12;
		// Message 12 tells the activity which grid slot (arg1) was refilled.
		MainActivit.gameHandler.sendMessage(message);
		status[i]=Engine.CLOSED;
	}

	/**
	 * Returns the card to a plain target, removes it from selected by shifting the later entries
	 * left, and subtracts its value.
	 */
	public void deSelectCard(int selectedCard) {
		status[selectedCard] =Engine. TARGETCREATION;
		if (selectionPointer > 0) {
			for (int i = 0; i < selectionPointer; i++) {
				if (selected[i] == selectedCard) {
					totalValue -= pos[selectedCard];
					for (int j = i; j < selectionPointer - 1; j++) {
						selected[j] = selected[j + 1];
					}
					selectionPointer--;
				}
			}
		}
	}

	/**
	 * Adds a grid card if the sum stays within 11. Reaching exactly 11 clears the group: for
	 * example 7 + 4 clears two cards for 50 points.
	 */
	public void selectCard(int selectedCard) {
		if (totalValue < 11) {
			System.out.println("selected card from selectcard is..."
					+ selectedCard);
			if (totalValue + pos[selectedCard] <= 11) {
				totalValue += pos[selectedCard];
				selected[selectionPointer] = selectedCard;
				selectionPointer++;
				status[selectedCard] = Engine.SELECTED;
				if (totalValue == 11) {
					Message message = new Message();
					message.what = 11;
					MainActivit.gameHandler.sendMessage(message);
					stackCounteri++;
					stackCounterj = -1;
					
					for (int i = 0; i < selectionPointer; i++) {
						
						// Pile cards are closed here and replaced by their sentinels, so the next
						// loop neither closes them again nor records their index.
						if (selected[i] == deckOneCard) {
							status[selected[i]] = Engine.CLOSED;
							selected[i] = -5;
						} else if (selected[i] == deckTwoCard) {
							status[selected[i]] = Engine.CLOSED;
							selected[i] = -6;
						}
					}
					System.out.println("select card stack counter i is..."
							+ stackCounteri);
					for (int i = 0; i < selectionPointer; i++) {

						stackCounterj++;
						System.out.println("selected.." + i + "...is.."
								+ selected[i]);
						cardStack[stackCounteri][stackCounterj] = selected[i];
						counterJ[stackCounteri] = stackCounterj;
						if (selected[i] != -5 && selected[i] != -6)
							status[selected[i]] = Engine.CLOSED;

						// 25 points per card, so a three-card group such as 5 + 5 + 1 adds 75.
						Score = Score + 25;
						Engine.tempScore = Engine.tempScore + 25;
						MainActivit.attemptScore = MainActivit.attemptScore + 25;
						PreferenceManager.putScore(Score, PreferenceManager.getLevel());
					}
					totalValue = 0;
					selectionPointer = 0;
				}
			}
		}
	}

	/**
	 * Like selectCard, but for a pile card. The pile is recorded in deckOneCard or deckTwoCard
	 * before the sum check.
	 */
	public void selectCardfromDeck(int selectedCard, int deck) {
		if (totalValue < 11) {
			SelectedDeck = deck;

			if (deck == 1) {
				deckOneCard = selectedCard;
			} else {
				deckTwoCard = selectedCard;
			}
			System.out.println("selected card from deck..." + selectedCard);

			System.out.println("Current one is.." + current1);
			System.out.println("Current two is.." + current2);
			if (totalValue + pos[selectedCard] <= 11) {
				totalValue += pos[selectedCard];
				selected[selectionPointer] = selectedCard;
				selectionPointer++;
			status[selectedCard] = Engine.SELECTED;
				// Freeing stat1 or stat2 lets the next stock tap deal into that slot once the pile
				// card is no longer SELECTED.
				if (deck == 1) {
					stat1 = -1;
				}
				if (deck == 2) {
					stat2 = -1;
				}
				if (totalValue == 11) {
				 
					Message message = new Message();
					message.what = 11;
					MainActivit.gameHandler.sendMessage(message);
					stackCounteri++;
					stackCounterj = -1;
					
					for (int i = 0; i < selectionPointer; i++) {
						
						if (selected[i] == deckOneCard) {
							status[selected[i]] = Engine.CLOSED;
							selected[i] = -5;
						} else if (selected[i] == deckTwoCard) {
							status[selected[i]] = Engine.CLOSED;
							selected[i] = -6;
						}
					}

					for (int i = 0; i < selectionPointer; i++) {

						stackCounterj++;
						System.out.println("selected.." + i + "...is.."
								+ selected[i]);
						cardStack[stackCounteri][stackCounterj] = selected[i];
						counterJ[stackCounteri] = stackCounterj;

						if (selected[i] != -5 && selected[i] != -6)
							status[selected[i]] = Engine.CLOSED;

						Score = Score + 25;
						Engine.tempScore = Engine.tempScore + 25;
						MainActivit.attemptScore = MainActivit.attemptScore + 25;
						PreferenceManager.putScore(Score, PreferenceManager.getLevel());
					}
					totalValue = 0;
					selectionPointer = 0;
				} 
				
			}
		}
	}

	/**
	 * Puts the pile card back as TOP or TOP2, restores that pile's stat, resets the matching
	 * sentinel and removes the card from the selection.
	 */
	public void deSelectCardfromDeck(int selectedCard, int deck) {

		if (deck == 1)
		{
			
			status[selectedCard] = Engine.TOP;
			stat1 = selectedCard;  
		}
		else {
		
			status[selectedCard] =Engine. TOP2;
			stat2 = selectedCard; 
		}

		if (deck == 1 && deckOneCard == selectedCard)
			deckOneCard = -5;
		if (deck == 2 && deckTwoCard == selectedCard)
			deckTwoCard = -6;

		if (selectionPointer > 0) {
			for (int i = 0; i < selectionPointer; i++) {
				if (selected[i] == selectedCard) {
					totalValue -= pos[selectedCard];
					for (int j = i; j < selectionPointer - 1; j++) {
						selected[j] = selected[j + 1];
					}
					selectionPointer--;
				}
			}
		}
	}

	/**
	 * Returns true, and sets levelUp, only when every grid slot is CLOSED; it returns on the first
	 * card still open.
	 */
	public boolean GameUp(){
		boolean flag=true;
		for(int i=0;i<OpenedCards;i++){
			if(status[i]!=Engine.CLOSED)
			{
				flag=false;
				return flag;
			}
		}
		levelUp=true;
		return flag;
	}

}
