/*
 * Draws and runs the card table as a libGDX listener and input processor: a full-screen
 * background, then each of 52 card sprites held by AceasTextureManager, chosen by its Engine
 * status code and moved a step per frame. create reads score and level from PreferenceManager,
 * builds the texture manager, the timer and one straight-line AnimationHandler path per card.
 * render draws, advances the TimeManager and posts time, score, level-up and game-over Messages to
 * the Handler of the IGame given to setIGame, which must be set before render can post anything.
 * touchUp passes touches to the texture manager, and doUndo with doUndoOne rewind its move stack
 * and deck slots.
 */
package com.welritia.acesolitairecircus;

import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

import java.util.StringTokenizer;

public class Aceas implements ApplicationListener,InputProcessor{

	private OrthographicCamera camera;

	private Sprite sprite;

	private Texture texture,texture1;

	private TextureRegion rgn; 

	private SpriteBatch batch;
	
	/**
	 * Static, so values outlive one instance; create ends by filling every slot with the last
	 * point of that card's entry path, and the SELECTEDTOMOVE branch reads them when a saved game
	 * exists.
	 */
	static float[] xPos = new float[52];
	
	static float[] yPos=new float[52];
	

	FPSLogger Logger;
	
	
	/*
	 * variables for referencing
	 */
	
	AceasTextureManager TextureManager;
	
	/**
	 * One path per card, with the same index as the texture manager's status and sprites arrays.
	 */
	AnimationHandler[] AnimationManager = new AnimationHandler[52]; 
	
	public TimeManager tManager;
	
	long Score = PreferenceManager.getScore();
	/**
	 * Last score reported; starting at 0 means any nonzero score is sent on the first frame.
	 */
	long oldScore = 0;
	
	IGame iGame;
	
	int level;
	
	
	@Override
	public void create() {
		Score = PreferenceManager.getScore();
		// Stored level plus one.
		level = PreferenceManager.getLevel()+1;
		TextureManager = new AceasTextureManager(Score,level);
		// Reset here; sendGameUp stores the remaining time when a level is won.
		PreferenceManager.remainingtime = 0;
		tManager = new TimeManager();
		
		PreferenceManager.setConti(true);
		// Time allowed grows with the opened cards, 10 per card, e.g. 20 cards give 200.
		tManager.total = TextureManager.OpenedCards * 10;
        
		
		
		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();
		
		System.out.println("width is..."+w);
		System.out.println("height is..."+h);
			

		

		Logger = new FPSLogger();


		Gdx.input.setInputProcessor(this);

		camera = new OrthographicCamera(w, h);
		// Y-up projection in screen pixels, so unprojected touches land in the same coordinates
		// the sprites use.
		camera.setToOrtho(false, w, h);
		batch = new SpriteBatch();

		texture = new Texture(Gdx.files.internal("data/backplay.png"));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// A 1280x720 area of the texture, stretched to the screen size below.
		rgn = new TextureRegion(texture, 0, 0, 1280, 720);

		sprite = new Sprite(rgn);
		
		sprite.setSize(w,h);

		sprite.setPosition(0,0);
		
		// Saved positions are comma-separated floats; fewer than 52 tokens stops the loop and
		// leaves later slots unchanged, and a token that isn't a number makes Float.parseFloat
		// throw.
		if(PreferenceManager.getStatusStored()){
			
			String xArrayString =PreferenceManager.getXposArray();
			
			System.out.println("getx..............."+xArrayString);
			
			StringTokenizer st = new StringTokenizer(xArrayString,",");
			
			for(int i =0;i<52;i++){
				 
				   System.out.println("...");	
					
				   if (st.hasMoreTokens()) {
						 
					      System.out.println("...."+i);

					      
					      xPos[i] = Float.parseFloat(st.nextToken());

					} else {
						System.out.println("Next token not found");
						break;
					}
				
			}
				
			String yArrayString =PreferenceManager.getYposArray();
			
			StringTokenizer st1 = new StringTokenizer(yArrayString,",");
			
			System.out.println("gety..............."+yArrayString);
			
			for(int i =0;i<52;i++){
				
				   
				
			if (st1.hasMoreTokens()) {
				
				yPos[i] = Float.parseFloat(st1.nextToken());


			} else {
			System.out.println("Next token not found");
			break;
			}
			
           }
		}
		
		
		
		
		//to initialize the animations
		for(int i =0;i<52;i++)
			{
			
			
			// Path from the deck point (sx, sy) to the card's destination in 50 equal steps; index
			// 49 is 49/50 of the way, e.g. from x 0 to 100 the step is 2 and x[49] is 98.
			AnimationManager[i] =new AnimationHandler(TextureManager.sx,TextureManager.sy,TextureManager.dex[i],TextureManager.dey[i]);
			
			xPos[i] = AnimationManager[i].x[49];
			yPos[i] = AnimationManager[i].y[49];
			}	

	}

	@Override
	public void dispose() {
		batch.dispose();
		
		if(texture != null)
			texture.dispose();
		
		if(TextureManager != null)
			TextureManager.dispose();
		
	}

	

	@Override
	public void render() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


		
		
		batch.begin();
		

		sprite.draw(batch);
		
	
		
		// Cards are drawn and the clock runs only while time remains and no level-up is flagged;
		// afterwards only the background shows.
		if(!tManager.over&&!TextureManager.levelUp)
		{
		drawCards();
		
			
			
			
			
		tManager.calculate();
		
				
		// Time text and message are refreshed only when the remaining time changes, not every
		// frame.
		if(timeCounter != tManager.rem)
		{
			timeCounter = tManager.rem;
			
			
			// Concatenates the four parts, e.g. 0, 1, 3, 5 give "Time: 01:35".
			PreferenceManager.timeString = "Time: " + tManager.m1 + tManager.m2 + ":" + tManager.s1
					+ tManager.s2;
			
			// While paused the text still updates but no time message is posted.
			if(!gamepaused)
		sendTime();
			
			
		}
		
		// On the next frame the guard above is false, so game over is posted once per expiry.
		if(tManager.over){
			
			sendGameOver();
			
		}
		
		if(TextureManager.GameUp()){
			
			sendGameUp();
			
		}
	
		
		}
		
		
		batch.end();
		
		// Outside the guard, so score changes are still reported after game over or level-up.
		SetScores();
		
	}
	
	
	
	int timeCounter=0;
	
	
	
	/**
	 * Reads the engine score each frame and reports it only when it differs from the last value
	 * sent.
	 */
	private void SetScores()
	{
		Score = TextureManager.Score;//getscores from enginee and set that in preferencemanager class
		// Every change is reported, so a group cleared after an undo shows its points again.
		if(Score != oldScore)
		{
			
			oldScore = Score;
			PreferenceManager.tempScore = Score;
			
			sendScore();
				
		}
		
	}
	
	/**
	 * Carries only the code; the score itself goes through PreferenceManager.tempScore, set before
	 * each call.
	 */
	private void sendScore()
	{
		Message scoreMessage = new Message();
		scoreMessage.what = Engine.UPDATESCORE;
		
		getGameHandler().sendMessage(scoreMessage);
		
	}
	
	
	private void sendGameUp()
	{
		
		// Recomputes the clock so the remaining time stored for the level-up is current.
		tManager.calculate();
		
		PreferenceManager.remainingtime = tManager.rem;
		
		
		Message levelUpMessage = new Message();
		levelUpMessage.what = Engine.LEVELUP;
		
		getGameHandler().sendMessage(levelUpMessage);
		
	}
	

	private void sendTime()
	{
		Message timeMessage = new Message();
		timeMessage.what = Engine.UPDATETIME;
		
		getGameHandler().sendMessage(timeMessage);
		
	}
	private void sendGameOver()
	{
	  
		Message gameOverMessage = new Message();
		gameOverMessage.what = Engine.GAMEOVER;
		
		getGameHandler().sendMessage(gameOverMessage);
		
	}



	
/**
 * Pops one row of the texture manager's move stack: card entries of -1 or more go back to
 * TARGETCREATION, -5 and -6 refill an empty deck one or deck two slot, and each restore takes 25
 * from three score tallies and saves the score. With the stack empty, the deck slots are rewound
 * through doUndoOne instead.
 */
public void doUndo()
{
	
	System.out.println("stackcounter is..."+TextureManager.stackCounteri);

	if(TextureManager.stackCounteri>= 0)
	{
		System.out.println("from  In stackcounter is..."+TextureManager.stackCounteri);


		// Undoing the bottom row posts code 10 directly to MainActivit.gameHandler before the row
		// is undone.
		if(TextureManager.stackCounteri == 0)
		{
			System.out.println("message sent no 10 ");
			
			Message message = new Message();
			message.what = 10;
		
			MainActivit.gameHandler.sendMessage(message);
		}


		// The bound is inclusive because counterJ holds the last index, e.g. counterJ 2 gives
		// entries 0, 1 and 2.
		for(int i = 0;i<=TextureManager.counterJ[TextureManager.stackCounteri];i++)
		{
			System.out.println("for");
			if(TextureManager.cardStack[TextureManager.stackCounteri][i]>=-1)//card entry

			{

				System.out.println("if 1");

				TextureManager.status[TextureManager.cardStack[TextureManager.stackCounteri][i]] = Engine.TARGETCREATION;

				
				// E.g. a score of 500 becomes 475 and is saved under the current level.
				TextureManager.Score -= 25;// deduct score
				Engine.tempScore -= 25;// deduct score
				MainActivit.attemptScore -= 25;
				PreferenceManager.putScore(TextureManager.Score,PreferenceManager.getLevel());
				PreferenceManager.tempScore = TextureManager.Score;
				
				sendScore();

			}
			else if(TextureManager.cardStack[TextureManager.stackCounteri][i] == -5)//event st1
			{


				System.out.println("else if 1");

				// Deck one is refilled only when its slot is empty (-1).
				if(TextureManager.stat1 == -1)
				{
					System.out.println("else if -1");


					TextureManager.status[TextureManager.deckOneCard] = Engine.TOP;

					TextureManager.stat1 = TextureManager.deckOneCard;
					
					TextureManager.Score -= 25;// deduct score

					Engine.tempScore -= 25;// deduct score
					MainActivit.attemptScore -= 25;
					PreferenceManager.putScore(TextureManager.Score,PreferenceManager.getLevel());
					PreferenceManager.tempScore = TextureManager.Score;
					
					sendScore();
				}


			}
			else if(TextureManager.cardStack[TextureManager.stackCounteri][i] == -6)//event st2
			{

				System.out.println("else if 2");
				if(TextureManager.stat2 == -1)
				{
					System.out.println("else if -2");
					TextureManager.status[TextureManager.deckTwoCard] = Engine.TOP2;

					TextureManager.stat2 = TextureManager.deckTwoCard;
					
					TextureManager.Score -= 25;// deduct score

					Engine.tempScore -= 25;// deduct score
					MainActivit.attemptScore -= 25;
					PreferenceManager.putScore(TextureManager.Score,PreferenceManager.getLevel());
					PreferenceManager.tempScore = TextureManager.Score;
					
					sendScore();
				}


			}


		}

		// Removes the row just undone.
		TextureManager.stackCounteri--;

	}

	else//state one or two  or pattern
	{
		// Deck two is checked first, so with both slots filled the newer one is undone.
		if(TextureManager.stat2 != -1)
		{
			System.out.println("becom isstate two true");
			TextureManager.isStateTwo = true;

		}
		
		else if(TextureManager.stat1 != -1)
		{
			System.out.println("becom isstate one true");
			TextureManager.isStateOne = true;

		}

     doUndoOne();	

	}

}



/**
 * Undoes one deck step, chosen by flags in this order: deck one, deck two, cards pushed into the
 * pattern; with none set it posts code 10.
 */
public void doUndoOne()
{

	System.out.println("called doundoOne");
	
	if(TextureManager.isStateOne)//event state one change stack update current one--then make that card to closed position
	{
		TextureManager.isStateOne = false;
	
	System.out.println("go to isstateone");

		System.out.println("state one is..."+TextureManager.stat1);
		System.out.println("state two is..."+TextureManager.stat2);


		// The card in deck one goes back to closed at the deck point, and the move stack and
		// pattern stack are replaced with empty arrays and counters of -1, so moves made before it
		// can no longer be undone.
		TextureManager.current1--;

		if(TextureManager.stat1 != -1)
		{

			TextureManager.status[TextureManager.stat1] = Engine.CLOSED;
			TextureManager.sprites[TextureManager.stat1].setPosition(TextureManager.sx,
					TextureManager.sy);
		}

		TextureManager.stat1 = -1;

		TextureManager.cardStack = new int[50][11];
		TextureManager.counterJ = new int[50];
		TextureManager.stackCounteri = -1;
		TextureManager.stackCounterj = -1;


		TextureManager.pushedCardInPattern = new int[50][1];

		TextureManager.pushedCardCounter = -1;
		
		Message message = new Message();
		message.what = 10;
		
		MainActivit.gameHandler.sendMessage(message);

	}




	else if(TextureManager.isStateTwo)// do undo when current state two 
	{

	
		System.out.println("go to isstate two");
		
		
		// Deck two's card moves to deck one, e.g. stat1 5 and stat2 9 become stat1 9 shown as TOP
		// and stat2 -1; isStateOne is set so the next rewind reaches deck one.
		TextureManager.isStateOne = true;
		
		TextureManager.isStateTwo = false;
		
		TextureManager.current1--;

	    TextureManager.status[TextureManager.current1] = Engine.CLOSED;

		TextureManager.sprites[TextureManager.current1].setPosition(TextureManager.sx,TextureManager.sy);
		
		
		System.out.println("state one is..."+TextureManager.stat1);
		System.out.println("state two is..."+TextureManager.stat2);
		
		TextureManager.stat1 = TextureManager.stat2;
		
		TextureManager.stat2 = -1;

		
		
		if(TextureManager.stat1 != -1)
		{
			TextureManager.status[TextureManager.stat1] = Engine.TOP;
		}
		
	}
	else if(TextureManager.isSetInPattern)//do undo for cards pushed into the pattern
	{
       
		// Closes the most recently pushed card; once the stack is empty the flag is cleared, so
		// later calls fall to the other branches.
		if(TextureManager.pushedCardCounter>=0)
		{
			System.out.println("go to issetpattern");
		  TextureManager.status[TextureManager.pushedCardInPattern[TextureManager.pushedCardCounter][0] ] = Engine.CLOSED;
		  TextureManager.pushedCardCounter--;
		  TextureManager.current1--;
		}
		
		else{
			
			System.out.println("go to issetpattern else");
			
			TextureManager.isSetInPattern = false;
		}
	}

	else
	{
		System.out.println("message sent no 10 ");
		
		Message message = new Message();
		message.what = 10;
		
		MainActivit.gameHandler.sendMessage(message);
	}

}	
		

	
	
	private void drawCards() 
	{
				
		// Both deck top slots get a shadow first, so cards drawn afterwards sit above it.
		TextureManager.shadowSprite.setPosition(TextureManager.destx, TextureManager.sy);//for shadow Effect
		TextureManager.shadowSprite.draw(batch);
		
		
		TextureManager.shadowSprite.setPosition(TextureManager.destx2, TextureManager.sy);//for shadow Effect
		TextureManager.shadowSprite.draw(batch);
		
		
		// Cards whose status has no branch below, such as CLOSED, OPENED or ALLOCATED, aren't
		// drawn in this loop.
		for(int i =0;i<52;i++)
		{
							
			
												
			if(TextureManager.status[i] == Engine.TOP)
			{
				System.out.println("aces 1");
				
				TextureManager.sprites[i].setPosition(TextureManager.destx, TextureManager.sy);
				TextureManager.sprites[i].draw(batch);
			}
			else if(TextureManager.status[i] == Engine.TOP2)
			{
				
				System.out.println("aces 2");
				
				TextureManager.sprites[i].setPosition(TextureManager.destx2, TextureManager.sy);
				TextureManager.sprites[i].draw(batch);
			}
			else if(TextureManager.status[i] == Engine.MOVINGLEFTTORIGHT)
			{
								
				
				// Moves width/10 a frame; the last step can pass destx for one frame, e.g. x 95
				// plus 8 is 103, before the next frame snaps it to destx, marks it OPENED and
				// calls changeTop.
				if(TextureManager.sprites[i].getX()<TextureManager.destx)
				{
					TextureManager.sprites[i].setX(TextureManager.sprites[i].getX() + TextureManager.width/10);
				}
				else
				{
					System.out.println("yes i is..."+i);
					
					TextureManager.sprites[i].setX(TextureManager.destx);
					
					TextureManager.status[i] = Engine.OPENED;
					
			
				
					TextureManager.changeTop(i);//top 1
					
				}
				
			
			    TextureManager.sprites[i].draw(batch);
			
				
			}
			else if(TextureManager.status[i] == Engine.MOVINGRIGHTOFRIGHT)
			{
					
				// Same slide toward the second deck slot, ending in changeTop2.
				if(TextureManager.sprites[i].getX()<TextureManager.destx2)
				{
					TextureManager.sprites[i].setX(TextureManager.sprites[i].getX() + TextureManager.width/10);
				}
				else
				{
					
					TextureManager.sprites[i].setX(TextureManager.destx2);
					
					TextureManager.status[i] = Engine.OPENED;
								
					
					TextureManager.changeTop2(i);//top 2
					
				}
				
				TextureManager.sprites[i].draw(batch);
			
				
			}
			
			
		else if (TextureManager.status[i] == Engine.TARGETCREATION) {
				System.out.println("aces 5...."+i);

                // Follows the 50-point entry path, turning 720/50 = 14.4 degrees a frame, two full
                // turns in all, then stays at its destination; steps isn't reset here, so a card
                // set back to TARGETCREATION after its path is done is drawn at its destination at
                // once.
                if(AnimationManager[i].steps<50)
				{
					TextureManager.sprites[i].setBounds(AnimationManager[i].x[AnimationManager[i].steps],AnimationManager[i].y[AnimationManager[i].steps],TextureManager.width,TextureManager.height);
					TextureManager.sprites[i].rotate(720f/ 50);
					AnimationManager[i].steps++;
				}
				else
				{
					TextureManager.sprites[i].setPosition(TextureManager.dex[i], TextureManager.dey[i]);
					
					
				}
				
				TextureManager.sprites[i].draw(batch);
				
					
			} 

			 else if(TextureManager.status[i]==Engine.SELECTED)
			 {
				 
				
				 // The shadow is drawn over the selected card at its own position.
				 TextureManager.sprites[i].draw(batch);
				 
				 TextureManager.shadowSprite.setPosition(TextureManager.sprites[i].getX(),TextureManager.sprites[i].getY());//for shadow Effect
				 TextureManager.shadowSprite.draw(batch);
				 
				}
			 
			 else if(TextureManager.status[i]==Engine.SELECTEDTOMOVE)
			 {
				System.out.println("aces 7....."+i);
				
				int j;
				
				// find the first allocated slot
				for(j=0;j<TextureManager.OpenedCards&&TextureManager.status[j]!=Engine.ALLOCATED;j++);
				
				System.out.println("j is..."+j);
				
				System.out.println("sx is.."+TextureManager.sx);
				System.out.println("sy is...."+TextureManager.sy);
				
				System.out.println("desx is......"+TextureManager.sprites[j].getX());
				System.out.println("desy is....."+TextureManager.sprites[j].getY());
				
				// If no ALLOCATED card is found among the first OpenedCards indices, j ends at
				// OpenedCards. The target is slot j's live sprite position, or the stored
				// xPos/yPos when a saved game exists.
				if(!PreferenceManager.getStatusStored())
				AnimationManager[i].plotMoveUp(TextureManager.sprites[i].getX(),TextureManager.sprites[i].getY(),TextureManager.sprites[j].getX(),TextureManager.sprites[j].getY());
				else
					AnimationManager[i].plotMoveUp(TextureManager.sprites[i].getX(),TextureManager.sprites[i].getY(),xPos[j],yPos[j]);
				
				 // The status change means the path is planned only once.
				 TextureManager.status[i]=Engine.MOVINGUP;
				 
				 TextureManager.sprites[i].draw(batch);
				}
			 else if(TextureManager.status[i] == Engine.MOVINGUP)
			 {
				 
				 System.out.println("aces 8");
				 
				 
				 
				 // MOVINGUP uses only the first 15 points, matching what plotMoveUp fills.
				 if(AnimationManager[i].steps<15)
				 {
				 TextureManager.sprites[i].setBounds(AnimationManager[i].x[AnimationManager[i].steps],AnimationManager[i].y[AnimationManager[i].steps],TextureManager.width,TextureManager.height);
				 AnimationManager[i].steps++;
				 TextureManager.sprites[i].draw(batch);
				 }
				 else
				 {
					
					 // When the 15 points are used, changepos takes over and this branch doesn't
					 // draw the sprite that frame.
					 TextureManager.changepos(i);
				 }
				 

}
				// Inside the card loop, so while finished is false topSprite, with its shadow when
				// either top card is SELECTED, is drawn once for each card index.
				if(!TextureManager.finished)
				{		
				
					System.out.println("aces 9");
					
					
				TextureManager.topSprite.draw(batch);
				if(TextureManager.status[TextureManager.counterForTop1]==Engine.SELECTED||TextureManager.status[TextureManager.CounterForTop2]==Engine.SELECTED)
				{
		        TextureManager.shadowSprite.setPosition(TextureManager.topSprite.getX(),TextureManager.topSprite.getY());//for shadow Effect
		        TextureManager.shadowSprite.draw(batch);
				}
				
				}			
		 
		}
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public boolean keyDown(int keycode) 
	{
		return false;
	}

	@Override
	public boolean keyUp(int keycode) 
	{
	
		return false;
	}

	@Override
	public boolean keyTyped(char character) 
	{
		
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) 
	{
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		
		
		
		// Reads the current pointer from Gdx.input rather than the arguments; unproject turns the
		// y-down screen point into the camera's y-up coordinates.
		Vector3 touchpos = new Vector3();
	    touchpos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
	    camera.unproject(touchpos);
		
		// Touches reach the texture manager only while isTouch is true, and false is returned so
		// the event isn't marked handled.
		if(isTouch)
		TextureManager.handleTouch(touchpos.x, touchpos.y);
		
		
		return false;
	}

	private void ExitGame()
	{
    
		Message exitMessage = new Message();
		getGameHandler().sendMessage(exitMessage);
    }

    /**
     * Needs iGame from setIGame.
     */
    private Handler getGameHandler()
    {
	   return iGame.getHandler();
    }

	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) 
	{
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) 
	{
		return false;
	}

	@Override
	public boolean scrolled(int amount) 
	{
		return false;
	}

	public void StopGame()
	{
		System.out.println("Game Stopped");
	}
	
	
	
public void setIGame(IGame iGame) 
{
		
		this.iGame = iGame;
		
	}
	int cnt=0;
	
	/**
	 * gamePause and gameResume stop and restart the timer; gamepaused only stops time messages in
	 * render.
	 */
	public void gameResume()
	{
		tManager.resume();
		gamepaused= false;
		
	}
	private boolean gamepaused = false;
	
	public void gamePause()
	{
		tManager.pause();
		gamepaused = true;
		
		
	}
	

/**
 * Starts true, so touches are passed on until something clears it.
 */
boolean isTouch = true;
	
	
}
