/*
 * Runs a two-innings cricket game as a MIDlet on the Nokia UI API, with three full-screen canvases
 * that share all their state through fields of the MIDlet. Intro draws the splash, title, menu and
 * info screens, GameCanvas plays the match, and Gameover shows the result. A FieldMover task on a
 * java.util.Timer fires every 50 ms and calls GameCanvas.tick while screen is 10 and Intro.tick
 * otherwise. Each tick repaints, and the paint methods themselves advance animations, settle
 * deliveries and change stages, so painting is the game loop. Key handlers only latch flags or set
 * stage, screen and overlay values for the next paint to act on, and the best run rate is kept
 * across runs in two one-record record stores.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.sound.SoundListener;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The MIDlet owns every field that the nested canvases and the timer task read and write; each of
 * them holds a reference back to this object and changes its fields directly instead of passing
 * values around.
 */
public class CricketFever  extends MIDlet  implements SoundListener{
   
    /**
     * Obtained in the constructor; every switch between the menu, match and result canvases goes
     * through setCurrent on it.
     */
    Display display; 
    Intro intro;
    GameCanvas gameCanvas;
    Gameover gameover;
    /**
     * startApp replaces this with a fresh task, because java.util.Timer rejects a TimerTask that
     * has already been scheduled, so a second start could not reuse the old one.
     */
    FieldMover mover=new FieldMover(this);
    /**
     * Only the Timer made in startApp gets a task; this one is cancelled and replaced there, and
     * destroyApp cancels whichever one is current.
     */
    Timer timer=new Timer();
        
    /**
     * Screen images load in startApp. The three result images and imggameover are loaded by the
     * Gameover constructor and released when the menu opens the match canvas, and imgintro is
     * dropped once the menu is drawn.
     */
    public Image imggameover ,imgintro,imgbg,scale1,arrow1,box;
    public Image uwon,ulost,tie;
    /**
     * Each per-team image array has four entries loaded in startApp, indexed by team 0 to 3; the
     * match draws the fielding side's keeper and fielder and the batting side's batsman frames
     * from them.
     */
    public Image[] iteam   = new Image[4];
    public Image[] keeper  = new Image[4];
    public Image[] fielder = new Image[4];
    public Image[] bat1    = new Image[4];
    public Image[] bat2    = new Image[4];
    public Image[] bat3    = new Image[4];
    public Image[] bat4    = new Image[4];
    public Image[] bat5    = new Image[4];  
    /**
     * Slot 0 is the batting panel and slot 1 the bowling panel; each innings setup loads its own
     * slot and nulls the other, and Gameover nulls both.
     */
    public Image[] bottom  = new Image[2];
    /**
     * Slot 0 is the batting scale; slots 1 to 3 are the bowling scales, one per fieldDir value 1
     * to 3, loaded and released together with the panels.
     */
    public Image[] scale   = new Image[4];
           
    /**
     * Team index 0 to 3 selects the same side in every per-team array: country, iteam, keeper,
     * fielder, bat1 to bat5, team1 to team4, teamb1 to teamb4, teambs1 to teambs4 and team1bt to
     * team4bt.
     */
    String[] country={"Ind","Pak","Aus","Eng"};
    /**
     * Names are indexed by batting position 0 to 10. After the tenth wicket the batter index moves
     * on to 11, which reads the empty twelfth entry here.
     */
    String[] team1={"Ganguly","Ten'kar","Dravid","Sehwag","Laxman","Yuvraj","Kaif","Kumble","H.Singh","Agarkar","Zaheer",""};
    String[] team2={"Inzy","Latif","Yousuf","Younis","Iqbal","Razzaq","Malik","Saqlain","Mushtaq","Shoaib","Sami",""};
    String[] team3={"Gilchrist","Hayden","Ponting","Symonds","Bevan","Martyn","Clarke","Harvey","Bichel","McGrath","Lee",""};
    String[] team4={"T'thick","Vaughan","Knight","Solanki","Stewart","Irani","Co'wood","Blackwell","Flintoff","Giles","Anderson",""};
    /**
     * Five names per side, indexed by bowlerIdx, which steps through 0 to 4 once per completed
     * over and wraps to 0; a name can appear twice, so the same bowler returns.
     */
    String[] teamb1={"Zaheer","Agarkar","Zaheer","H.Singh","Kumble"};//bowlers
    String[] teamb2={"Shoaib","Razzaq","Shoaib","Saqlain","Sami"};
    String[] teamb3={"McGrath","Lee","McGrath","Lee","Bichel"};
    String[] teamb4={"Anderson","Giles","Anderson","Flintoff","Irani"};
    /**
     * Each entry is one of the literals Batting, Yet2bat or out. The scoreboard tests Batting with
     * ==, a reference comparison that matches because Java interns string literals into one shared
     * object, so statuses must keep being assigned from literals.
     */
    String[] teambs1={"Batting","Batting","Yet2bat","Yet2bat","Yet2bat","Yet2bat","Yet2bat","Yet2bat","Yet2bat","Yet2bat","Yet2bat"};//batsmen status
    String[] teambs2={"Batting","Batting","Yet2bat","Yet2bat","Yet2bat","Yet2bat","Yet2bat","Yet2bat","Yet2bat","Yet2bat","Yet2bat"};
    String[] teambs3={"Batting","Batting","Yet2bat","Yet2bat","Yet2bat","Yet2bat","Yet2bat","Yet2bat","Yet2bat","Yet2bat","Yet2bat"};
    String[] teambs4={"Batting","Batting","Yet2bat","Yet2bat","Yet2bat","Yet2bat","Yet2bat","Yet2bat","Yet2bat","Yet2bat","Yet2bat"};
    /**
     * Six slots for the balls of the current over: empty before the ball, the run count as text,
     * or W for a wicket. They are cleared after the popup of an over's last ball and at each
     * innings setup.
     */
    String[] bowanlys={"","","","","",""};
            
    /**
     * Ball positions by ballIdx for two delivery paths: indices 0 to 13 end at the bat when
     * ballIdx reaches 14, and 14 to 28 end when it reaches 29. The bowling innings shifts these x
     * values by the field direction.
     */
    int[] ballx={49,50,51,52,53,53,53,53,53,40,28,17,7,1,57,58,59,60,61,61,62,63,64,77,89,100,110,119,127,134};
    int[] bally={64,58,54,50,46,46,40,33,25,22,20,19,20,21,61,58,54,50,46,46,40,30,20,18,17,16,15,16,17};
    /**
     * Shadow positions for the same ballIdx; an entry of -9 puts the 3 by 3 shadow outside the top
     * or left edge, so that step shows no shadow on screen.
     */
    int[] ballsx={-9,-9,51,52,54,54,53,53,53,43,33,23,13,3,-9,-9,-9,60,62,62,62,64,65,77,89,100,110,119,127,134};
    int[] ballsy={-9,-9,-9,62,53,49,50,48,44,44,44,44,44,44,-9,-9,-9,62,49,47,46,42,39,38,38,38,38,38,38,38};
    int[] urbatsmen={0,0,0,0,0,0,0,0,0,0,0};
    int[] oppbatsmen={0,0,0,0,0,0,0,0,0,0,0};
    /**
     * One run total per batting position, overwritten with leftBatRuns and rightBatRuns after each
     * scoring ball for whichever team uses this index, and shown in the scoreboard's right column.
     */
    int[] team1bt={0,0,0,0,0,0,0,0,0,0,0};//batsmen score
    int[] team2bt={0,0,0,0,0,0,0,0,0,0,0};
    int[] team3bt={0,0,0,0,0,0,0,0,0,0,0};
    int[] team4bt={0,0,0,0,0,0,0,0,0,0,0};
    /**
     * Each entry is that over's runs scaled to six balls, (overRuns*6)/ballInOver, rewritten after
     * each scoring ball: 4 off the first ball stores 24, then a single off the second stores 30/2
     * = 15. The graph draws 2 pixels per unit.
     */
    int[] runsover1={0,0,0,0,0,0,0,0,0,0,0};//your team's runs per over
    int[] runsover2={0,0,0,0,0,0,0,0,0,0,0};//opponent's runs per over
    /**
     * Refilled on every stage 1 paint with the three team indexes other than urteam in ascending
     * order, so opponent row k maps to oppChoices[k]; with urteam 1 it holds 0, 2 and 3.
     */
    int[] oppChoices=new int[3];
    
    //toward on sixer
    int[] path1X={49,50,50,51,52,53,54,56,57,59,61,63,66,68,72};
    /**
     * Every path array has 15 points. They are indexed both by markerPos, which stays in 0 to 14, and
     * by targetSpot, which is drawn in 0 to 13 while bowling.
     */
    int[] path1Y={103,99,96,93,90,87,84,81,78,75,73,70,68,66,64};
    //towards off sixer
    int[] path2X={73,72,72,71,70,69,68,66,65,63,61,59,56,54,51};
    /**
     * X and Y pair up by index; index 0 is the lowest point and 14 the highest, with path 1
     * leaning right as it climbs and path 2 leaning left.
     */
    int[] path2Y={104,100,97,94,90,87,84,81,78,76,73,70,68,66,64};
    //towards straight sixer
    int[] path3X={67,67,67,67,67,67,67,67,67,67,67,67,67,67,67};
    /**
     * The straight path keeps x at 67 and climbs 3 pixels per index from y 106 to 64.
     */
    int[] path3Y={106,103,100,97,94,91,88,85,82,79,76,73,70,67,64};
    
    public Image imgmenu ;
    /**
     * screen selects the menu-side view: 0 splash, 1 title, 2 menu, 3 game description, 4 help, 5
     * top score, 6 about, 7 exit, 10 match on show. up, down and fire are latched key flags that
     * Intro.tick clears when it acts on them. sound 0 means on, 1 means off.
     */
    int screen,count,introcnt,introStep,selectx,selecty,selectno,up,down,fire,sound,gameend,game,score;
    /**
     * Drawing assumes a 128 by 128 screen; these fixed values, not the canvas size, set most
     * centring and full-screen fills.
     */
    int width,height,helpPage;
    /**
     * DBNAME keeps the whole part of the best run rate and DBNAME1 its tenths, each as one byte in
     * record 1.
     */
    static final String DBNAME  ="CricketFever";
    static final String DBNAME1 ="CricketFever1";
    /**
     * True means Gameover's next paint still has to compare the user's run rate with the stored
     * best; that paint sets it false, so the stores are written at most once per result screen.
     */
    public boolean highscorecheck=true;
    public boolean highscoretext=false;
    public boolean avgcheck=false;
      
    /**
     * While true, GameCanvas.tick asks for no repaint and so freezes the match; tick sets it when
     * the match canvas is hidden, and key -7 toggles it.
     */
    public boolean paused=false;
   
    //match state  
    int stage,ballBase,teamCursorY,oppFlagY,arrowX,batFrame,oppChoiceCount,ballIdx,overlay,teamIdx;
    /**
     * ballStarted is 1 while a delivery animates. arrowX is the batting cursor and targetSpot the
     * mark it is judged against. userWickets and oppWickets count wickets left from 10, so wickets
     * lost are shown as 10 minus them.
     */
    int ballStarted,arrowSpeed,targetSpot,userScore,oppScore,userWickets,oppWickets,lastScore;
    /**
     * resultTimer is 0 with no popup and counts paints while the run or OUT popup shows.
     * ballInOver counts balls of the current over. strikerSide 0 puts the left batter on strike
     * and 1 the right one.
     */
    int resultTimer,ballInOver,overs,bowlerIdx,overRuns,leftBatIdx,rightBatIdx,strikerSide;
    /**
     * nextBatIdx is the highest batting position sent in so far; each wicket moves it on. userToss
     * and cpuToss use 1 for head and 2 for tail.
     */
    int nextBatIdx,leftBatRuns,rightBatRuns,rateRemainder,result,userToss,cpuToss;
    /**
     * batFirst 0 means the computer side bats first when it wins the toss and 1 that it bowls
     * first. userRateWhole and userRateFrac are the user's run rate in whole runs and tenths.
     * ballsLeft counts down from overs*6. fieldDir 1 to 3 selects the bowling path.
     */
    int batFirst,urteam,oppteam,userRateWhole,userRateFrac,ballsLeft,fieldDir,markerPos,markerSpeed;
    /**
     * innings is 0 before the match, then 1 and 2; it decides when the match ends and which graph
     * bars and overlays apply. userWicketsLost and oppWicketsLost are filled in by Gameover.
     */
    int innings,userWicketsLost,oppWicketsLost,gameReady;
   
    
    /**
     * Each tune is kept as hex text, turned into bytes by hexToBytes while the MIDlet is
     * constructed and wrapped in a Sound of tone format; startApp sets the gains of all five.
     */
    byte[] introSoundData = hexToBytes("024A3A5DA5B9D1C9BCC0C404004320B24C51B62C93146D8B28C51C62CA314718B24C51B62C93146D8B28C51762CA3145DA00");
    Sound introSound = new Sound(introSoundData, Sound.FORMAT_TONE);//intro sound
     
    byte[] winSoundData = hexToBytes("024A3A699D85B595BDD995C97DDC04008320B230514828CC14520B230514828CC14520A370512828B4144A0A370512828B4144A0B230514828CC14520B230514828CC14520A370512828B4144A0A370512828B41449800");
    Sound winSound = new Sound(winSoundData, Sound.FORMAT_TONE);//win sound
   
    byte[] lostSoundData = hexToBytes("024A3A699D85B595BDD995C97DB004001B20B24859642CA2564A0B2305192000");
    Sound lostSound = new Sound(lostSoundData, Sound.FORMAT_TONE);//lost sound
   
    byte[] boundarySoundData = hexToBytes("024A3A4DCDA5E004001B20A255516AA895545AAA335592A000");
    Sound boundarySound = new Sound(boundarySoundData, Sound.FORMAT_TONE);//4's and 6's sound
   
    byte[] outSoundData = hexToBytes("024A3A4DBDD5D004001320A2514998A89454598000");
    Sound outSound = new Sound(outSoundData, Sound.FORMAT_TONE);//out sound

      /**
       * Created by the GameCanvas constructor. Each draw uses nextInt() % n, which can be
       * negative, so every site folds or maps the sign before use.
       */
      private Random mRandom;
     
      /**
       * Building GameCanvas here also draws the computer's toss call and batting choice; neither
       * PlayAgain nor the innings setups redraw them.
       */
      public CricketFever(){    
           intro =new Intro(this);
           gameCanvas = new GameCanvas(this);
            display = Display.getDisplay(this);
               
      }
       
      /**
       * The stage 6 and 11 paints call this when the second innings ends. A new Gameover is built
       * for each result, and its constructor resets stage to 0 through PlayAgain, so the next
       * match paint does not call End again.
       */
      public void End(){
             gameover = new Gameover(this);
             display.setCurrent(gameover);
       }
      
       /**
        * Loads the batting panel and scale into slot 0; a failed load is swallowed and leaves the
        * slot as it was.
        */
       public void loadBattingImages(){
            try
                {
                     bottom[0] = Image.createImage("/bottom.png");
                     scale[0] = Image.createImage("/scale_1.png");
                }
              catch (Exception e)
                {
                }
       }
        /**
         * Loads the bowling panel and the three direction scales; failures are swallowed as in the
         * batting loader.
         */
        public void loadBowlingImages(){
            try
                {
                     bottom[1] = Image.createImage("/bottom_1.png"); 
                     scale[1] = Image.createImage("/scale_2.png");
                     scale[2] = Image.createImage("/scale_3.png");
                     scale[3] = Image.createImage("/scale_4.png");
                         }
              catch (Exception e)
                {
                }
         }
     
       /**
        * Replaces the stored whole part of the best rate. Deleting and recreating the store makes
        * the single new record record 1 again, the id both readers ask for. The value is cast to a
        * byte, keeping its low 8 bits, and true is returned whether or not the store calls
        * succeeded.
        */
       public boolean HighScore(int highscore)
       {
             byte[] rec = new byte[1];
             try
             {
               RecordStore rs = RecordStore.openRecordStore(DBNAME, true);
               try
               {
                 rec = rs.getRecord(1);
               }
               catch(InvalidRecordIDException e)
               {
                 rec[0] = 0;   
               }
               rs.closeRecordStore();
            
               RecordStore.deleteRecordStore(DBNAME);
      
               rs = RecordStore.openRecordStore(DBNAME, true);
               byte[] temp = new byte[1];
               temp[0] = (byte) highscore;
               rs.addRecord(temp, 0, temp.length);
               rs.closeRecordStore();
            }
            catch (RecordStoreException e) {
            }
            return true;
     }
 
       /**
        * Returns the byte in record 1 of the whole-part store, creating the store when absent. A
        * new store has no record 1, so the first read yields 0, and any RecordStoreException also
        * yields 0.
        */
       public byte HighScoreDisplayDB()
       {
          byte[] rec = new byte[1];
        
         try
         {
             RecordStore rs = RecordStore.openRecordStore(DBNAME, true);
             try
            {
                rec = rs.getRecord(1);
                rs.closeRecordStore();
            
             } 
             catch(InvalidRecordIDException e) {
                rec[0] = 0;
                rs.closeRecordStore();
            }
            
         }
        catch (RecordStoreException e) {
            return 0;
        }
        return rec[0];

    }
    
      /**
       * Stores the tenths digit in DBNAME1 by the same delete-and-recreate steps as HighScore,
       * again returning true in every case.
       */
      public boolean Decimal(int tenths)
       {
             byte[] rec1 = new byte[1];
             try
             {
               RecordStore rs1 = RecordStore.openRecordStore(DBNAME1, true);
               try
               {
                 rec1 = rs1.getRecord(1);
               }
               catch(InvalidRecordIDException e)
               {
                 rec1[0] = 0;   
               }
               rs1.closeRecordStore();
            
               RecordStore.deleteRecordStore(DBNAME1);
      
               rs1 = RecordStore.openRecordStore(DBNAME1, true);
               byte[] temp1 = new byte[1];
               temp1[0] = (byte) tenths;
               rs1.addRecord(temp1, 0, temp1.length);
               rs1.closeRecordStore();
            }
            catch (RecordStoreException e) {
            }
            return true;
     }
       
       /**
        * Reads the tenths digit the way HighScoreDisplayDB reads the whole part, giving 0 for a
        * missing record or a failing store.
        */
       public byte DecimalDB()
       {
          byte[] rec1 = new byte[1];
        
         try
         {
             RecordStore rs1 = RecordStore.openRecordStore(DBNAME1, true);
             try
            {
                rec1 = rs1.getRecord(1);
                rs1.closeRecordStore();
            
             } 
             catch(InvalidRecordIDException e) {
                rec1[0] = 0;
                rs1.closeRecordStore();
            }
            
         }
        catch (RecordStoreException e) {
            return 0;
        }
        return rec1[0];

    }
    
         /**
          * Resets menu navigation, the per-batter and per-over arrays and the innings counters for
          * a new match. Totals, wickets, overs, teams and the toss stay as they are, so Gameover
          * can still show the score; the menu's screen 10 step clears the totals when gameend is
          * 1.
          */
         public void PlayAgain(){
               highscorecheck=true;
               highscoretext=false;
               // Gameover's key handler sets screen to 2 before the menu canvas is shown, so this
               // 0 does not replay the splash.
               screen=0;
               count=0;
               up=0;
               down=0;
               fire=0;
               selectx=35;
               selecty=34;
               selectno=1;
               width=128;
               height=128;
               helpPage=0;
           
         // One pass over the eleven batting positions; bowanlys has only six slots, hence the s <
         // 6 guard, and the first two positions start as Batting.
         for(int s=0;s<11;s++){
              if(s<6){ bowanlys[s]="";} 
              urbatsmen[s]=0;
              oppbatsmen[s]=0;
              team1bt[s]=0;
              team2bt[s]=0;
              team3bt[s]=0;
              team4bt[s]=0;
              runsover1[s]=0;
              runsover2[s]=0;
            
             if(s<2){
              teambs1[s]="Batting";//status
              teambs2[s]="Batting";//status
              teambs3[s]="Batting";//status
              teambs4[s]="Batting";//status
             }
             else{ 
                 teambs1[s]="Yet2bat";
                 teambs2[s]="Yet2bat";
                 teambs3[s]="Yet2bat";
                 teambs4[s]="Yet2bat"; 
             }  
           }  
             stage=0;
             ballBase=0;
             teamCursorY=45;
             arrowX=5;
             batFrame=0;
             ballIdx=0;
             overlay=0;
             ballStarted=0;
             ballInOver=0;
             bowlerIdx=0;
             leftBatIdx=0;
             rightBatIdx=1;
             strikerSide=0;
             nextBatIdx=1;
             leftBatRuns=0;
             rightBatRuns=0;
             resultTimer=0;
             overRuns=0;
             rateRemainder=0;
             markerPos=0;
             innings=0;
             result=0;
         }
         
         
         
         /**
          * Turns pairs of hex digits into bytes, high digit first: 4A gives 4*16+10 = 74. The byte
          * count is length/2, so a trailing odd character is ignored.
          */
         public static byte[] hexToBytes(String hexChars) {
    byte[] retBytes = new byte[(hexChars.length()/2)];
    int charRead = 0;
    int charsLeft = hexChars.length()/2;
    int byteWrite = 0;
    while (charsLeft > 0) {
      int build;
      if (hexChars.charAt(charRead) >= '0' &&
          hexChars.charAt(charRead) <= '9') {
        build = (hexChars.charAt(charRead)-'0')*16;
      } else {
        // Any character that is not 0 to 9 is treated as an uppercase letter; a lowercase a would
        // give 42 instead of 10.
        build = (hexChars.charAt(charRead)-'A'+10)*16;
      }
      if (hexChars.charAt(charRead+1) >= '0' &&
          hexChars.charAt(charRead+1) <= '9') {
        build += hexChars.charAt(charRead+1)-'0';
      } else {
        build += hexChars.charAt(charRead+1)-'A'+10;
      }
      retBytes[byteWrite] = (byte)build;
      charRead += 2;
      charsLeft--;
      byteWrite++;
    }
    return retBytes;
  }
        
      /**
       * Runs at launch and again when the platform resumes the MIDlet after pauseApp. Each call
       * reloads the images and resets screen, menu and match fields to their start values, so a
       * resumed MIDlet starts again from the splash.
       */
      public void startApp(){  
        
           try
                {
                     imgintro= Image.createImage("/intro.png"); 
                     arrow1= Image.createImage("/arrow1.png");
                     imgbg= Image.createImage("/bg1.png"); 
                     iteam[0] = Image.createImage("/board_ind.png");
                     iteam[1] = Image.createImage("/flag_pak.png");
                     iteam[2] = Image.createImage("/flag_aus.png");
                     iteam[3] = Image.createImage("/flag_eng.png");
                     keeper[0] = Image.createImage("/ki.png");
                     keeper[1] = Image.createImage("/kp.png");
                     keeper[2] = Image.createImage("/ka.png");
                     keeper[3] = Image.createImage("/ke.png");
                     fielder[0] = Image.createImage("/filder2i.png");
                     fielder[1] = Image.createImage("/filder2p.png");
                     fielder[2] = Image.createImage("/filder2a.png");
                     fielder[3] = Image.createImage("/filder2e.png");
                     bat1[0] = Image.createImage("/bat1i.png");
                     bat1[1] = Image.createImage("/bat1p.png");
                     bat1[2] = Image.createImage("/bat1a.png");
                     bat1[3] = Image.createImage("/bat1e.png");
                     bat2[0] = Image.createImage("/bat2i.png");
                     bat2[1] = Image.createImage("/bat2p.png");
                     bat2[2] = Image.createImage("/bat2a.png");
                     bat2[3] = Image.createImage("/bat2e.png");
                     bat3[0] = Image.createImage("/bat3i.png");
                     bat3[1] = Image.createImage("/bat3p.png");
                     bat3[2] = Image.createImage("/bat3a.png");
                     bat3[3] = Image.createImage("/bat3e.png");
                     bat4[0] = Image.createImage("/bat4i.png");
                     bat4[1] = Image.createImage("/bat4p.png");
                     bat4[2] = Image.createImage("/bat4a.png");
                     bat4[3] = Image.createImage("/bat4e.png");
                     bat5[0] = Image.createImage("/bat5i.png");
                     bat5[1] = Image.createImage("/bat5p.png");
                     bat5[2] = Image.createImage("/bat5a.png");
                     bat5[3] = Image.createImage("/bat5e.png");
                     box= Image.createImage("/box.png"); 
               }
              catch (Exception e)
                {
                }
                screen=0;//intro screen
                count=0;//just counting
                up=0;
                down=0;
                fire=0;
                sound=0;
                selectx=35;
                selecty=34;
                selectno=1;
                width=128;
                height=128;
                helpPage=0;

               //match state
                stage=0;
                ballBase=0;
                teamCursorY=45;
                arrowX=5;
                batFrame=0;
                ballIdx=0;
                overlay=0;
                ballStarted=0;
                userScore=0;
                oppScore=0;
                // Wickets are kept as wickets left, so both sides start at 10.
                userWickets=10;
                oppWickets=10;
                ballInOver=0;
                resultTimer=0;
                bowlerIdx=0;
                leftBatIdx=0;
                rightBatIdx=1;
                strikerSide=0;
                nextBatIdx=1;
                leftBatRuns=0;
                rightBatRuns=0;
                overRuns=0;
                rateRemainder=0;
                markerPos=0;
                innings=0;
                userRateWhole=0;
                userRateFrac=0;
                result=0;
                
                // The timer ticks every 50 ms, about 20 times a second. Each tick drives either
                // the menu or the match canvas, and every animation step, arrow move and popup
                // length is counted in these ticks.
                // A start after a pause replaces the running timer, so only one ever ticks.
                timer.cancel();
                mover = new FieldMover(this);
                timer = new Timer(); 
                timer.schedule(mover,0,50);
           
             
        introSound.setGain(50);
        winSound.setGain(200);
        lostSound.setGain(200);
        boundarySound.setGain(200);
        outSound.setGain(200);
        
        // screen is 0 here, so the new timer's ticks go to Intro, starting with the splash.
        display.setCurrent(intro);
    }
        
    public void pauseApp() {
    }
    
    /**
     * Cancelling the timer stops all further ticks, so no canvas repaints or game step follows.
     */
    public void destroyApp(boolean unconditional) {
        timer.cancel();
    }
    
        /**
         * Required by SoundListener; sound events are ignored.
         */
        public void soundStateChanged(Sound s, int e)
        {
            
        }
         
       
    
    
    /**
     * Result screen shown by End. It has no tick of its own, so it repaints only when the platform
     * asks, and each paint calls play on the result tune when sound is on.
     */
    public static class Gameover extends FullCanvas{
         
         private final CricketFever app;
         /**
          * Prepares the next match while keeping the totals on show: game 0 makes the menu offer
          * Play Again, the batting and bowling images are dropped, PlayAgain clears match
          * progress, and the result images load.
          */
         public Gameover(CricketFever app) {
            
             this.app = app;
             app.game=0;
             app.bottom[1]=null;
             app.scale[1]=null;
             app.scale[2]=null;
             app.scale[3]=null;
             app.bottom[0]=null;
             app.scale[0]=null;
             app.PlayAgain();
              
                 try
                 {
                    app.imggameover= Image.createImage("/gameover.png");
                    app.uwon= Image.createImage("/uwon.png");
                    app.ulost= Image.createImage("/ulost.png");       
                    app.tie= Image.createImage("/tie.png");
               }
                catch (Exception e)
                {
                }
      
              // Wickets lost are derived from wickets left: 3 left gives 7 lost.
              app.userWicketsLost=(10-app.userWickets);
              app.oppWicketsLost=(10-app.oppWickets);
        
        }
         /**
          * The first paint after construction decides a new best: rates compare as whole*100 +
          * tenths, so a stored 7.5 is 705 and a user rate of 8.2 is 802. Only a higher rate
          * rewrites both stores.
          */
         public void paint( Graphics g) {
             
                     if (app.highscorecheck) {
                        if (  (app.HighScoreDisplayDB() * 100+ app.DecimalDB()) < (app.userRateWhole*100+app.userRateFrac) ) {
                           app.highscoretext = app.HighScore(app.userRateWhole);
                           app.avgcheck = app.Decimal(app.userRateFrac);
                        }
                        app.highscorecheck = false;
        }
      
           DirectGraphics dg=DirectUtils.getDirectGraphics(g);
             g.setColor(0x000000);
             g.fillRect(0,0,app.width, app.height);
             // The image is drawn at x 0 and again mirrored at x 64, so the right half of the
             // screen repeats the left one flipped.
             g.drawImage(app.imggameover,0,0,Graphics.TOP | Graphics.LEFT);
             dg.drawImage(app.imggameover,64,0,Graphics.TOP | Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
            
            // The result image comes from comparing totals: higher wins, lower loses, equal is a
            // tie.
            if( app.userScore > app.oppScore ){ g.drawImage(app.uwon,app.width/2,40,Graphics.HCENTER|Graphics.TOP);
            }else if( app.userScore < app.oppScore ){ g.drawImage(app.ulost,app.width/2,40,Graphics.HCENTER|Graphics.TOP);
            }else { g.drawImage(app.tie,app.width/2,40,Graphics.HCENTER|Graphics.TOP);
              if(app.sound==0){try{app.introSound.stop();app.lostSound.stop();app.boundarySound.stop();app.outSound.stop();app.winSound.play(1);}catch(Exception e){}}
            }  
            
            // With sound on, a win or tie plays the win tune and a loss the lost tune, after the
            // other tunes are stopped.
            if(app.sound==0 && (app.userScore > app.oppScore || app.userScore == app.oppScore)){
                try{app.introSound.stop();app.lostSound.stop();app.boundarySound.stop();app.outSound.stop();app.winSound.play(1);}catch(Exception e){}
            }else if(app.sound==0 && app.userScore < app.oppScore){
                try{app.introSound.stop();app.winSound.stop();app.boundarySound.stop();app.outSound.stop();app.lostSound.play(1);}catch(Exception e){}
            }
            
             g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,
                Font.SIZE_SMALL));
             g.setColor(0xFFFFFF);
             g.drawString("You Scored: "+app.userScore+"/"+app.userWicketsLost,app.width/2,app.height-20,Graphics.HCENTER|Graphics.TOP);
             g.drawString("Opponent Scored: "+app.oppScore+"/"+app.oppWicketsLost,app.width/2,app.height-10,Graphics.HCENTER|Graphics.TOP);
    
  }
         /**
          * FIRE and key code -6, the left soft key, both return to the menu.
          * Setting gameReady to 0 makes the match canvas wait for two paints again before pause
          * detection resumes.
          */
         public void keyPressed(int keyCode)
        {
         switch(getGameAction(keyCode)){  
         case FIRE: 
               app.screen=2;
               app.gameReady=0;
               app.display.setCurrent(app.intro); 
         break; 
         default:
         if(keyCode==-6){ 
               app.screen=2;
               app.gameReady=0;
               app.display.setCurrent(app.intro);
         } 
        }
      }        
       
     }
 
     
     
     
     
    /**
     * Match canvas covering the setup screens, both innings and the overlays. It is driven by
     * stage and overlay and repainted by its tick method on each timer tick.
     */
    public static class GameCanvas extends FullCanvas{
           private final CricketFever app; 
        
    /**
     * Draws the computer's toss call and batting choice. nextInt() % 2 is -1, 0 or 1; negating
     * folds it to 0 or 1, so cpuToss ends as 1 or 2 and batFirst as 0 or 1.
     */
    public GameCanvas(CricketFever app){
           
            this.app = app;
            app.highscorecheck=true;
            app.highscoretext=false;
            app.mRandom = new Random();
                    app.cpuToss = app.mRandom.nextInt() % 2;
              if (app.cpuToss < 0) {
                 app.cpuToss = app.cpuToss * (-1);
              }
                    app.cpuToss++;//1-head,2-tail  
                    app.batFirst = (app.mRandom.nextInt() % 2);
              if (app.batFirst < 0) {
                 app.batFirst = app.batFirst * (-1);
      }  
       
  }
  
   /**
    * Draws the current stage and, from stage 5 on, also runs the match: each call moves the
    * batsman frames, the ball and the cursors by one step, settles deliveries and switches stages.
    * Most calls come from tick every 50 ms while not paused.
    */
   public void paint( Graphics g) {
       
       // game 1 makes the menu label its first item Continue2play while a match is under way.
       app.game=1;
       DirectGraphics dg=DirectUtils.getDirectGraphics(g);
      
       g.setColor(0xFAB07A);
            g.fillRect(0, 0, app.width, app.height);
       
            g.drawImage(app.imgbg,0,0,Graphics.TOP | Graphics.LEFT);
            dg.drawImage(app.imgbg,64,0,Graphics.TOP | Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
           
             g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,
                Font.SIZE_SMALL));
             
             
             // Stage 0 draws the cursor line and dot from teamCursorY and the four flags 17 pixels
             // apart from y 38, so cursor 45 marks the first flag and 96 the last.
             if(app.stage==0){//team select
                 g.setColor(0x000000);
                 g.drawLine(0,app.teamCursorY-2,app.width,app.teamCursorY-2);
                 g.fillArc(10,app.teamCursorY-5,8,8,0,360);
             // The alpha of 0x50 in this ARGB colour darkens the background under the text panel
             // without hiding it.
             dg.setARGBColor(0x50000000);
             g.fillRect(0,20,app.width, 100);
             g.setColor(0xFFFFFF);
             g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,
                Font.SIZE_SMALL));
             g.drawString("Select Your Team",app.width/2,23,16|1);
             g.drawString("Press 5 to continue",app.width/2,105,16|1);
             g.drawImage(app.iteam[0],app.width/2, 38,16|1);
             g.drawImage(app.iteam[1],app.width/2, 38+17,16|1);
             g.drawImage(app.iteam[2],app.width/2, 38+34,16|1);
             g.drawImage(app.iteam[3],app.width/2, 38+51,16|1);
             }//End Team Slect
             else if(app.stage==1){//opp team select
                 g.setColor(0x000000);
                 g.drawLine(0,app.teamCursorY+15,app.width,app.teamCursorY+15);
                 
               g.fillArc(10,app.teamCursorY+11,8,8,0,360);
                     
             dg.setARGBColor(0x50000000);
             g.fillRect(0,15,app.width, 100);
             g.setColor(0xFFFFFF);
             g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,
                Font.SIZE_SMALL));
             // Opponent rows start at y 55 and the cursor line sits at teamCursorY+15, so cursor
             // 45 marks row 0 and 79 row 2.
             g.drawImage(app.iteam[app.urteam], app.width/2,17,16|1);
             g.drawString("VS",app.width/2, 32,16|1);
             g.drawString("Select Opponent",app.width/2, 43,16|1);
             g.drawString("Press 5 to continue",app.width/2,105,16|1);
             // oppFlagY and oppChoiceCount restart on every paint, which also rebuilds oppChoices
             // before FIRE reads it.
             app.oppFlagY=55;
             app.oppChoiceCount=0;
                  for(int i=0;i<=3;i++){
                    if(i != app.urteam){
                        app.oppChoices[app.oppChoiceCount]=i;
                        g.drawImage(app.iteam[i],app.width/2, app.oppFlagY,16|1);
                        app.oppFlagY=app.oppFlagY+17;
                        app.oppChoiceCount++;
                      }
                   }
             }//End team select
             else if(app.stage==2){//overs select
             dg.setARGBColor(0x50000000);
             g.fillRect(0,35,app.width,70);
             g.setColor(0xFFFFFF);
             g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,
                Font.SIZE_SMALL));
             g.drawString(app.country[app.urteam]+"/"+app.country[app.oppteam],app.width/2, 40,16|1);
             g.drawString("Select Overs",app.width/2, 55,16|1);
             g.drawString("Press LEFT : 5 Overs",app.width/2, 75,16|1);
             g.drawString("Press RIGHT : 10 Overs",app.width/2, 90,16|1);
             }//End over select
             else if(app.stage==3){//toss select
             dg.setARGBColor(0x50000000);
             g.fillRect(0,25,app.width, 80);
             g.setColor(0xFFFFFF);
             g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,
                Font.SIZE_SMALL));
             g.drawString(app.country[app.urteam]+"/"+app.country[app.oppteam],app.width/2, 30,16|1);
             g.drawString(app.overs+" overs match",app.width/2, 41,16|1);
             g.drawString("TOSS",app.width/2, 60,16|1);
             g.drawString("Press LEFT : HEAD",app.width/2, 75,16|1);
             g.drawString("Press RIGHT : TAIL",app.width/2, 90,16|1);
             }//End toss select
             else if(app.stage==4){//toss result select
             dg.setARGBColor(0x50000000);
             g.fillRect(0,28,app.width, 80);
             g.setColor(0xFFFFFF);
             g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,
                Font.SIZE_SMALL));
             g.drawString(app.country[app.urteam]+"/"+app.country[app.oppteam],app.width/2, 30,16|1);
             g.drawString(app.overs+" overs match",app.width/2, 41,16|1);
              // The user wins the toss when the called side equals cpuToss; only then do LEFT and
              // RIGHT choose batting or fielding.
              if(app.userToss == app.cpuToss){
                  g.drawString("Your team",app.width/2, 55,16|1);
                  g.drawString(app.country[app.urteam]+" won the toss",app.width/2, 65,16|1);
                  g.drawString("Press LEFT : BATTING",app.width/2, 80,16|1);
                  g.drawString("Press RIGHT : FIELDING",app.width/2, 95,16|1);
             }else{
                  g.drawString(app.country[app.oppteam]+" won the toss",app.width/2, 60,16|1);
              g.drawString("Press 5 to start",app.width/2, 90,16|1);
              if (app.batFirst == 0) {
                 g.drawString("Decided to bat first", app.width / 2, 75, 16 | 1);
              } else {
                 g.drawString("Decided to bowl first", app.width / 2, 75, 16 | 1);
              }
            }
          }//end toss select
          
          else if(app.stage==5){// your team batting
          
          // In the user's innings the opponent's keeper and fielders are on the field; stage 8
          // draws the user's side instead.
          g.drawImage(app.keeper[app.oppteam],45,3,20);
          g.drawImage(app.keeper[app.oppteam],29,0,20);
          dg.drawImage(app.fielder[app.oppteam],106,23, Graphics.LEFT | Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
          g.drawImage(app.fielder[app.oppteam],2,29,20);
           
   //*************************************** batsman*****************************************************       
                             
            app.batFrame++;
            // batFrame loops 1 to 6 as the waiting stance, bat1 then bat2. A delivery sets it to 6
            // or 13 to start one of two shots: 7 to 13 shows bat3 then bat4, 14 to 20 shows bat3
            // then bat5, and each shot resets to 0 at its end.
            if(app.batFrame <=3 ){
             g.drawImage(app.bat1[app.urteam],50,14,20);
            }else if(app.batFrame > 3 && app.batFrame <= 6){
             g.drawImage(app.bat2[app.urteam],50,14,20);
             if(app.batFrame == 6 ){app.batFrame=0;}
            }else if( app.batFrame > 6 && app.batFrame <= 8){
             g.drawImage(app.bat3[app.urteam],49,11,20);
            }else if ( app.batFrame > 8 && app.batFrame <=13){
             g.drawImage(app.bat4[app.urteam],48,14,20);
            }else if ( app.batFrame > 13 && app.batFrame <=15){
             g.drawImage(app.bat3[app.urteam],46,11,20);
            }else if ( app.batFrame > 15 && app.batFrame <=20){
             g.drawImage(app.bat5[app.urteam],51,13,20);
            }
            if( app.batFrame == 13 || app.batFrame == 20 ){app.batFrame = 0;}
            
    //*************************************** ball motion*****************************************************       
                  if( app.ballStarted == 1 ){
                    
                    g.setColor(0x00FFFFFF);
                    // Ball and shadow are drawn at ballIdx before it advances, so the first path
                    // draws indices 0 to 13 and the second 14 to 28.
                    g.fillArc( app.ballx[app.ballIdx]  , app.bally[app.ballIdx] ,3,3,0,360);
                    
                    g.setColor(0x00000000);
                    g.fillArc( app.ballsx[app.ballIdx], app.ballsy[app.ballIdx],3,3,0,360);
                                     
                    app.ballIdx++;
                    // Five steps into either path the shot frames begin: 6 leads to frames 7 to 13
                    // and 13 to frames 14 to 20.
                    if( app.ballIdx == 5 ){//backlift
                         app.batFrame=6;
                    }else if ( app.ballIdx == 19 ){//backlift
                         app.batFrame=13;
                    }else if ( app.ballIdx == 14 || app.ballIdx == 29){
                //ball at bat: runs depend on how close the arrow stopped to the mark
                          if( app.arrowX - app.targetSpot > -3 && app.arrowX - app.targetSpot <= -1  ){ app.userScore = app.userScore + 6 ;app.lastScore = 6; }
                     else if( app.arrowX - app.targetSpot>= -6 && app.arrowX - app.targetSpot <= 4   ){ app.userScore =app.userScore + 4 ;app.lastScore = 4 ;}
                     else if( app.arrowX - app.targetSpot>= -11 && app.arrowX - app.targetSpot <= 9  ){ app.userScore =app.userScore + 3 ;app.lastScore = 3; }
                     else if( app.arrowX - app.targetSpot>= -17 && app.arrowX - app.targetSpot <= 15 ){ app.userScore =app.userScore + 2 ;app.lastScore = 2; }
                     else if( app.arrowX - app.targetSpot>= -25 && app.arrowX - app.targetSpot <= 23 ){ app.userScore=app.userScore + 1 ;app.lastScore = 1; }
                     else{ app.userWickets=app.userWickets - 1;app.lastScore = 0 ; }
                  
                      // A wicket adds 0, so overRuns is the runs of the over so far.
                      app.overRuns += app.lastScore;  
                  
                           // Runs go to whichever batter has strike, and both batters' totals are
                           // then copied into the batting team's per-batter array.
                           if( app.lastScore != 0){
                                   
                   if( app.strikerSide == 0){
                           app.leftBatRuns += app.lastScore;
                           }
                       else{
                           app.rightBatRuns += app.lastScore;
                          }
                   // urteam selects which team's array receives the totals; the same arrays serve
                   // that team whether it bats first or second.
                   if( app.urteam ==  0 ){
                           app.team1bt[app.leftBatIdx]  = app.leftBatRuns;
                           app.team1bt[app.rightBatIdx]  = app.rightBatRuns;
                      }
                   else if ( app.urteam == 1 ){
                           app.team2bt[app.leftBatIdx] = app.leftBatRuns;
                          app.team2bt[app.rightBatIdx] = app.rightBatRuns;
                     }
                   else if( app.urteam == 2 ){
                          app.team3bt[app.leftBatIdx]  = app.leftBatRuns;
                         app.team3bt[app.rightBatIdx] = app.rightBatRuns;
                   }
                   else if( app.urteam == 3 ){
                           app.team4bt[app.leftBatIdx]  = app.leftBatRuns;
                           app.team4bt[app.rightBatIdx] = app.rightBatRuns;
                   }
                  // An odd score, 1 or 3, swaps strike; 2, 4 and 6 keep it.
                  if( app.lastScore == 1 || app.lastScore == 3 ){
                  if( app.strikerSide == 0){
                    app.strikerSide = 1;
                  }
                    else{
                     app.strikerSide = 0;
                      }
                  }
               }    
                    else{
                        
                       // On a wicket the striker becomes out in the batting team's status array.
                       if( app.urteam == 0 ){
                       if( app.strikerSide == 0){
                           app.teambs1[app.leftBatIdx] = "out";
                          }
                       else{
                           app.teambs1[app.rightBatIdx] = "out";
                        }
                      }
                        else if( app.urteam == 1 ){
                       if( app.strikerSide == 0){
                          app.teambs2[app.leftBatIdx]  = "out";
                          }
                       else{
                          app.teambs2[app.rightBatIdx]  = "out";
                          }
                       }
                        else if( app.urteam == 2 ){
                       if( app.strikerSide == 0){
                          app.teambs3[app.leftBatIdx]  = "out";
                          }
                       else{
                          app.teambs3[app.rightBatIdx]  = "out";
                        }
                      }
                       else if( app.urteam == 3 ){
                       if( app.strikerSide == 0){
                           app.teambs4[app.leftBatIdx]  = "out";
                          }
                        else{
                           app.teambs4[app.rightBatIdx]  = "out";
                        }
                      }
                     
                       
                     // nextBatIdx starts at 1, the right batter, so the first wicket brings in
                     // position 2.
                     app.nextBatIdx++;
              
               // The new position is marked Batting only while wickets remain, which keeps the
               // index inside the eleven statuses after the tenth wicket.
               if ( app.userWickets  > 0) {
                 if (app.urteam == 0) {
                    app.teambs1[app.nextBatIdx] = "Batting";
                 } else if (app.urteam == 1) {
                    app.teambs2[app.nextBatIdx] = "Batting";
                 } else if (app.urteam == 2) {
                    app.teambs3[app.nextBatIdx] = "Batting";
                 } else if (app.urteam == 3) {
                    app.teambs4[app.nextBatIdx] = "Batting";
                 }
              }
                // The new batter takes the dismissed striker's end with 0 runs, so strike does not
                // change.
                if( app.strikerSide == 0){
                  app.leftBatRuns = 0;
                app.leftBatIdx = app.nextBatIdx;
                 }else{
                     app.rightBatRuns = 0;
                 app.rightBatIdx = app.nextBatIdx;  
              }  
            }
            
            // resultTimer 1 opens the popup, and a new arrow speed is set for the next ball:
            // nextInt() % 3 gives -2 to 2, mapped to 12 for -2 or -1, 10 for 0 or 1, and 8 for 2.
            app.resultTimer=1;
             app.arrowSpeed = (app.mRandom.nextInt() % 3);
            if(app.arrowSpeed<0){
            app.arrowSpeed=12;
            }else if(app.arrowSpeed>=0 && app.arrowSpeed < 2){
            app.arrowSpeed=10;
            }else if(app.arrowSpeed>=2){
            app.arrowSpeed=8;
            }
            // ballInOver is raised before it indexes bowanlys, so the first ball of an over fills
            // slot 0.
            app.ballInOver++;
            if( app.lastScore != 0 ){
                app.bowanlys[app.ballInOver-1] = Integer.toString(app.lastScore);
                // The over index uses ballsLeft before this ball is taken off: with 5 overs the
                // sixth ball sees ballsLeft 25, and (30-25)/6 = 0. A wicket leaves the over's
                // entry unchanged.
                app.runsover1[((app.overs*6)-app.ballsLeft)/6] = (app.overRuns*6)/app.ballInOver; //over runs
            }else{
                app.bowanlys[app.ballInOver-1] = "W";
            }
            
             app.ballsLeft--;
            
            // ballsLeft starts as a multiple of 6, so reaching one again marks the end of an over;
            // the over counters reset and strike changes ends.
            if( ( app.ballsLeft % 6) == 0 ){
                app.ballInOver = 0;
                app.overRuns = 0;
                if( app.strikerSide == 0){
                    app.strikerSide = 1;
                }
                else{
                     app.strikerSide = 0;
                }
            }
                   // Clearing ballStarted lets the arrow move again once the popup ends and lets
                   // FIRE start the next ball.
                   app.ballStarted = 0 ;    
        }     
            
            
      }
                  //result popup
             
             if(app.resultTimer>=1){
                 
            // It is raised in the same paint that set it to 1, so the popup shows while it runs
            // from 2 to 9, about eight ticks.
            app.resultTimer++;
            g.setColor(0x000000);
            g.fillRect(54,44,22,13);
            g.setColor(0xFFFF00);
            g.drawRect(54,44,22,13);
           // The boundary tune is called only for 4 and 6, and OUT calls the out tune; with sound
           // on the call repeats on each popup paint.
           if(app.lastScore!=0){
               g.drawString(app.lastScore+"",62,46,20);
            if(app.sound==0 && (app.lastScore==4 || app.lastScore==6)){
                try{app.introSound.stop();app.winSound.stop();app.lostSound.stop();app.outSound.stop();app.boundarySound.play(1);}catch(Exception e){}
            }
          }else{
               g.drawString("OUT",56,46,20);
               if(app.sound==0){
                try{app.introSound.stop();app.winSound.stop();app.lostSound.stop();app.boundarySound.stop();app.outSound.play(1);}catch(Exception e){}
            }
         }
         
        // When the popup ends a new mark is drawn: nextInt() % 58 gives -57 to 57, folded to 0 to
        // 57 and shifted to 6 to 63, inside the arrow's sweep of 5 to 69.
        if(app.resultTimer > 8  ){
                  app.resultTimer=0;
                  app.targetSpot = app.mRandom.nextInt() % 58 ;
                  if(app.targetSpot<=0){ app.targetSpot*=-1;}
                     app.targetSpot+=6; 
                // If the side batting second has passed the total, stage 6 takes the run rate and
                // ends the match on the next tick, so nothing here runs on the reset match.
                if (app.innings == 2 && app.userScore > app.oppScore) {
                   app.stage = 6;
                }
              // The innings ends when balls or wickets run out; stage 6 then works out the user's
              // run rate.
              if( app.ballsLeft == 0 || app.userWickets == 0  ){app.stage = 6;}
           
         }
         // This runs only on the paint that ends a popup; ballInOver 0 there means an over has
         // just finished, so the boxes clear and the next of the five bowlers comes on.
         if( app.resultTimer == 0 && app.ballInOver == 0){
                for(int i=0;i<6;i++){
                  app.bowanlys[i] = "";
          }
                app.bowlerIdx++;
                if( app.bowlerIdx == 5 ){app.bowlerIdx=0;}
         }
             }
            
             // The score text is drawn in red and then in yellow one pixel to the left, giving a
             // shadow.
             g.setColor(0x000000);
             g.fillRect(94,1,34,23);
             
             g.setColor(0xFF0000);
             g.drawRect(94,1,34,23);
             g.setColor(0xFF0000);
           
             g.drawString(app.userScore+"/"+(10-app.userWickets),97,3,20);
             // Overs show as completed overs, a dot, and balls of this over: 5 overs with 22 balls
             // left and ballInOver 2 gives (30-22)/6 = 1, shown as 1.2.
             g.drawString((((app.overs*6)-app.ballsLeft)/6)+"."+app.ballInOver,97,14,20);
             g.setColor(0xFFFF00);
            
             g.drawString(app.userScore+"/"+(10-app.userWickets),96,3,20);
             g.drawString((((app.overs*6)-app.ballsLeft)/6)+"."+app.ballInOver,96,13,20);
            
             
             //game control
             if( app.ballStarted != 1  && app.stage == 5 && app.resultTimer == 0){
                        
                    // The arrow moves only in stage 5 while no ball is in flight and no popup
                    // shows; the next check sends it from 70 or more back to 5.
                    app.arrowX += app.arrowSpeed;   
                  
            }
             
            if( app.arrowX >= 70  ){app.arrowX = 5 ;}
            g.drawImage(app.bottom[0],0,65,20);
            g.drawImage(app.scale[0],7,82,20);
            g.drawImage(app.arrow1,app.arrowX,89,20);
            
            g.setColor(0xFFFFFF);
            // The white mark is drawn at targetSpot on the scale row; scoring compares arrowX with
            // this same value.
            g.fillRect( app.targetSpot ,83,3,5);
            
             // Boxes sit 12 pixels apart from x 56 to 116, so (i-56)/12 gives slots 0 to 5 of
             // bowanlys.
             for(int i=56; i<=116; i+=12){
             g.drawImage(app.box,i,118,20);
             g.setColor(0xFF0000);
             g.drawString(app.bowanlys[(i-56)/12],i+1,118,20);
            }
             
             g.setColor(0xFFFFFF);
             // The asterisk marks the batter on strike; both batters and their runs share one
             // line.
             if( app.urteam == 0 ){
                     if( app.strikerSide == 0 ){
                         g.drawString("*" + app.team1[app.leftBatIdx] + " " + app.leftBatRuns + " " + app.team1[app.rightBatIdx] + " " + app.rightBatRuns, 2, 105, 20);
                     }else{
                         g.drawString( app.team1[app.leftBatIdx] + " " + app.leftBatRuns + "  *" + app.team1[app.rightBatIdx] + " " + app.rightBatRuns, 2, 105, 20);
                     }
            }else if( app.urteam == 1 ){
                   if( app.strikerSide == 0 ){
                      g.drawString("*" + app.team2[app.leftBatIdx] + " " + app.leftBatRuns + " " + app.team2[app.rightBatIdx] + " " + app.rightBatRuns, 2, 105, 20);
                   }else{
                      g.drawString( app.team2[app.leftBatIdx] + " " + app.leftBatRuns + "  *" + app.team2[app.rightBatIdx] + " " + app.rightBatRuns, 2, 105, 20);
                   }
            }else if( app.urteam == 2 ){
                    if( app.strikerSide == 0 ){
                      g.drawString("*" + app.team3[app.leftBatIdx] + " " + app.leftBatRuns + " " + app.team3[app.rightBatIdx] + " " + app.rightBatRuns, 2, 105, 20);
                    }else{
                      g.drawString( app.team3[app.leftBatIdx] + " " + app.leftBatRuns + "  *" + app.team3[app.rightBatIdx] + " " + app.rightBatRuns, 2, 105, 20);
                    }
            }else if( app.urteam == 3 ){
                   if( app.strikerSide == 0 ){
                      g.drawString("*" + app.team4[app.leftBatIdx] + " " + app.leftBatRuns + " " + app.team4[app.rightBatIdx] + " " + app.rightBatRuns, 2, 105, 20);
                   }else{
                      g.drawString( app.team4[app.leftBatIdx] + " " + app.leftBatRuns + "  *" + app.team4[app.rightBatIdx] + " " + app.rightBatRuns, 2, 105, 20);
                   }
            }
               
                     // The bowler named is the fielding opponent's entry at bowlerIdx.
                     if(app.oppteam == 0){
                       g.drawString(app.teamb1[app.bowlerIdx], 2,117,20);
                    }else if(app.oppteam == 1){
                      g.drawString(app.teamb2[app.bowlerIdx], 2,117,20);
                    }else if(app.oppteam == 2){
                      g.drawString(app.teamb3[app.bowlerIdx], 2,117,20);
                    }else if(app.oppteam == 3){
                      g.drawString(app.teamb4[app.bowlerIdx], 2,117,20);
                    }    
            // The scoreboard covers the play view drawn above it. Rows run from y 13 to 103 in
            // 9-pixel steps, so (i-13)/9 and teamIdx both count batting positions 0 to 10, and
            // Batting rows take a team colour.
            if( app.overlay == 1){
             g.setColor(0x000000);
             g.fillRect(0,0,app.width,app.height);
             g.drawImage(app.iteam[app.urteam], app.width/2,0,16|1);
             g.setColor(0xFFFFFF);
             g.drawString("Overs="+ (((app.overs*6)-app.ballsLeft)/6) +"."+ app.ballInOver +"  Total="+ app.userScore +"/"+ (10-app.userWickets),app.width/2,118,16|1);     
             
             if( app.urteam == 0 ){
                      app.teamIdx=0;
                      for(int i=13; i<=103; i+=9){
                          if(app.teambs1[(i-13)/9] == "Batting"){
                        g.setColor(0x6699FF);
                          }else{ 
                        g.setColor(0xFFFFFF);}
                        g.drawString(app.team1[app.teamIdx], 2, i, 20);
                        g.drawString(app.teambs1[(i-13)/9], 60,+i,20);
                        g.drawString(app.team1bt[(i-13)/9]+"", 110 , +i,20);
                        app.teamIdx++;
                       }
             }else if( app.urteam == 1 ){
                      app.teamIdx=0;
                      for(int i=13; i<=103; i+=9){
                          if(app.teambs2[(i-13)/9] == "Batting"){
                               g.setColor(0x4EB410);
                          }else{ 
                              g.setColor(0xFFFFFF);
                          }    
                        g.drawString(app.team2[app.teamIdx], 2,+i,20);
                        g.drawString(app.teambs2[(i-13)/9], 60,+i,20);
                        g.drawString(app.team2bt[(i-13)/9]+"", 110 ,+i,20);
                        app.teamIdx++;
                       }
             }else if( app.urteam == 2 ){
                      app.teamIdx=0;
                      for(int i=13; i<=103; i+=9){
                          if(app.teambs3[(i-13)/9] == "Batting"){
                               g.setColor(0xFFFF00);
                          }else{ 
                              g.setColor(0xFFFFFF);
                          }    
                        g.drawString(app.team3[app.teamIdx],2,+i,20);
                        g.drawString(app.teambs3[(i-13)/9],60,+i,20);
                        g.drawString(app.team3bt[(i-13)/9]+"",110,+i,20);
                        app.teamIdx++;
                       }
             }else if( app.urteam == 3 ){
                      app.teamIdx=0;
                      for(int i=13; i<=103; i+=9){
                          if(app.teambs4[(i-13)/9] == "Batting"){
                                g.setColor(0x204BF9);
                          }else{ 
                                g.setColor(0xFFFFFF);
                          } 
                        g.drawString(app.team4[app.teamIdx], 2,+i,20);
                        g.drawString(app.teambs4[(i-13)/9], 60,+i,20);
                        g.drawString(app.team4bt[(i-13)/9]+"", 110 ,+i,20);
                        app.teamIdx++;
                       }
             
             }
         }//end scoreboard
         else if( app.overlay == 2){//Graph
              // The graph has one bar per over at x = 20 + 10*over, for overs 1 to 10 along the
              // axis at y 110.
              g.setColor(0x000000);
              g.fillRect(0, 0,app.width,app.height);
             g.setColor(0xFFFFFF);
             g.drawImage(app.iteam[app.urteam], app.width/2,0,16|1);
             g.setColor(0x666666);
             g.fillRect(20, 0,2,app.height);
             g.drawLine(0, 38,app.width, 38);
             g.drawLine(0, 50,app.width, 50);
             g.drawLine(0, 62,app.width, 62);
             g.drawLine(0, 74,app.width, 74);
             g.drawLine(0, 86,app.width, 86);
             g.drawLine(0, 98,app.width, 98);
             // Each unit of a scaled over score is 2 pixels high, so 36 reaches the top gridline
             // at y 38 and 6 the line at y 98.
             g.fillRect(0, 110,app.width, 2);
             g.setColor(0xFFFFFF);
             g.drawString(app.userScore +"/"+ (10-app.userWickets) +" in "+ (((app.overs*6)-app.ballsLeft)/6) +"."+ app.ballInOver+" overs",app.width/2,16,16|1); 
             // The rate needs at least one ball bowled, which this test checks before dividing.
             // Example: 23 runs off 16 balls gives 138/16 = 8 with remainder 10, and 100/16 = 6
             // tenths, shown as 8.6.
             if(((app.overs*6)-app.ballsLeft) != 0){
                     app.rateRemainder = (app.userScore*6) % ((app.overs*6)-app.ballsLeft);
                     g.drawString("Run Rate="
                     + (((app.userScore*6)/ ((app.overs*6)-app.ballsLeft)) + "." + ((app.rateRemainder*10)/ ((app.overs*6)-app.ballsLeft))),app.width/2,27,16|1);
                     
      } 
               g.drawString("36",2,+33,20);
               g.drawString("30",2,+45,20);
               g.drawString("24",2,+57,20);
               g.drawString("18",2,+69,20);
               g.drawString("12",2,+81,20);
               g.drawString(" 6",2,+93,20);

                  for(int i=20; i<=110; i+=10){
                   g.setColor(0xFFFFFF);
                   g.drawString(((i-20)/10 + 1)+"", i-2,115,20);
             // In the user's batting screen the user's bars are yellow; the second innings adds
             // the opponent's bars in red, 3 pixels to the left.
             if( app.innings == 1 ){//graph bar (first innings)
               g.setColor(0xFFFF00);
               g.fillRect(i, 110 - (2 * app.runsover1[(i-20)/10]), 3, (2 * app.runsover1[(i-20)/10]));
             }
             if( app.innings == 2 ){//graph bar
              g.setColor(0xFFFF00);  
               g.fillRect( i, 110 - (2 * app.runsover1[(i-20)/10]), 3, (2 * app.runsover1[(i-20)/10]) );
                            // this is second innings bar  
              g.setColor(0xFF0000);
              g.fillRect( i-3, 110 - (2 * app.runsover2[(i-20)/10]), 3, (2 * app.runsover2[(i-20)/10]));   
                                      //this is target bar
             }    
         }  
    }//End graph       
           else if( app.overlay==3 ){//comparision
                   g.setColor(0x000000);
                   g.fillRect(0,0,app.width,app.height);
                   dg.setARGBColor(0x50000000);
                   g.fillRect(0,28,app.width, 80);
                   g.setColor(0xFFFFFF);
                   g.drawString("Your Team Score "+app.userScore+"/"+(10-app.userWickets),app.width/2, 40,16|1);
                   g.drawString("Opp. Team Score "+(app.oppScore)+"/"+(10-app.oppWickets),app.width/2, 55,16|1);
                   // Runs needed are the opponent's total plus one minus the user's; equal totals
                   // need exactly 1, hence the singular word.
                   if( (app.oppScore - app.userScore) == 0 ){
                      g.drawString("You need "+(app.oppScore-app.userScore+1)+" Run",app.width/2, 70,16|1);
                   }else{
                      g.drawString("You need "+(app.oppScore-app.userScore+1)+" Runs",app.width/2, 70,16|1);
                   }
                      g.drawString("in "+ app.ballsLeft +" balls",app.width/2, 85,16|1);
                      g.drawString("Press 0 to continue",app.width/2, 105,16|1);
           }//end comparision 
         }//end your team batting
         else if(app.stage ==6){//bowling change     
                // Stage 6 is reached only after at least one ball, so balls faced, the divisor, is
                // not zero. Example: 40 runs off 30 balls gives 240/30 = 8 with remainder 0, so
                // 8.0.
                app.userRateWhole=(app.userScore*6)/((app.overs*6)-app.ballsLeft);  
                app.rateRemainder=(app.userScore*6)%((app.overs*6)-app.ballsLeft);
                app.userRateFrac=(app.rateRemainder*10)/((app.overs*6)-app.ballsLeft);
                   // After the first innings the prompt waits for FIRE, which moves the match to
                   // stage 7.
                   if(app.innings==2){app.gameend=1;app.End();}
                   else{ 
                             dg.setARGBColor(0x50000000);
                             g.fillRect(0,28,app.width, 80);
                             g.setColor(0xFFFFFF);
                             g.drawString("Get ready to bowl",app.width/2,app.height/2-5, 16|1);
                             g.drawString("Press 5 to continue",app.width/2,app.height/2+5, 16|1);  
                   }//end else     
       }//end bowling change 
       else if(app.stage ==11){//batting change 
              
                 // Same end check as stage 6, with FIRE on the prompt moving to stage 9. The
                 // user's run rate is not computed here, so it always comes from the user's own
                 // innings.
                 if(app.innings==2){app.gameend=1;app.End();}
                   else{ 
                             dg.setARGBColor(0x50000000);
                             g.fillRect(0,28,app.width, 80);
                             g.setColor(0xFFFFFF);
                             g.drawString("Get ready to bat",app.width/2,app.height/2-5, 16|1);
                             g.drawString("Press 5 to continue",app.width/2,app.height/2+5, 16|1);  
                   }//end else
         }//end batting change 
             else if(app.stage==7){//opponent's innings setup
                      
             // Stage 7 draws nothing: in one paint it swaps in the bowling images, clears the over
             // boxes, sets up the first ball and a fresh batting pair, and moves on to stage 8.
             app.bottom[0]=null;
             app.scale[0]=null;
               app.loadBowlingImages();
         for(int i=0;i<6;i++){
                    app.bowanlys[i] = "";
         }      
         // fieldDir 1 to 3 picks the on, off or straight path. targetSpot 0 to 13 and markerPos 0 to
         // 14 index the 15-point path arrays. markerSpeed is 1 to 3 here and 2 to 4 after each later
         // ball.
         app.fieldDir=  app.mRandom.nextInt() % 3;
               if(app.fieldDir <=0){ app.fieldDir*=-1;}
                app.fieldDir++;
               
                 app.targetSpot =  app.mRandom.nextInt() % 14;
               if(app.targetSpot<=0){ app.targetSpot*=-1;}
                 app.markerSpeed =  app.mRandom.nextInt() % 3 ;
               if(app.markerSpeed<=0){app.markerSpeed*=-1;}
               app.markerSpeed++;
                 app.ballStarted = 0;
                 app.ballIdx = 0;
                 app.batFrame = 0;
                 app.ballInOver = 0;
                 app.resultTimer = 0;
                 app.leftBatIdx = 0;
                 app.rightBatIdx = 1;
                 app.strikerSide = 0;
                 app.nextBatIdx = 1;
                 app.leftBatRuns = 0;
                 app.rightBatRuns = 0;
                 app.overRuns = 0;
                 app.rateRemainder = 0;
                 // Each innings starts with the full overs*6 balls, and innings counts up to 2.
                 app.ballsLeft = app.overs * 6;  
                 app.innings = app.innings + 1; 
            
       app.stage=8; 
    }//end opponent's innings setup 
    else if(app.stage == 8){//opponent batting
             
             // The user's side fields now, so its keeper and fielders are drawn.
             g.drawImage(app.keeper[app.urteam],45,3,20);
             g.drawImage(app.keeper[app.urteam],29,0,20);
             dg.drawImage(app.fielder[app.urteam],106,23, Graphics.LEFT | Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL) ;
             g.drawImage(app.fielder[app.urteam],2,29,20);
           
   //*************************************** batsman*****************************************************       
                             
            app.batFrame++;
            if( app.batFrame <=3 ){
             g.drawImage(app.bat1[app.oppteam],50,14,20);
            }else if( app.batFrame > 3 && app.batFrame <= 6 ){
             g.drawImage(app.bat2[app.oppteam],50,14,20);
             if(app.batFrame == 6){  app.batFrame=0; }
            }else if( app.batFrame > 6 && app.batFrame <= 8 ){
             g.drawImage(app.bat3[app.oppteam],49,11,20);
            }else if( app.batFrame > 8 && app.batFrame <= 13 ){
             g.drawImage(app.bat4[app.oppteam],48,14,20);
            }else if( app.batFrame > 13 && app.batFrame <= 15){
             g.drawImage(app.bat3[app.oppteam],46,11,20);
            }else if ( app.batFrame > 15 && app.batFrame <= 20){
             g.drawImage(app.bat5[app.oppteam],51,13,20);
            }
            if(app.batFrame == 13 || app.batFrame == 20){app.batFrame =0; } 
    
            // scale[fieldDir] shows the chosen bowling path; the straight scale sits 7 pixels
            // further right.
            g.drawImage(app.bottom[1],0,61,20);
                 if(app.fieldDir == 1){g.drawImage(app.scale[1],47,64,20);
                                }else if(app.fieldDir == 2){g.drawImage(app.scale[2],47,64,20);
                                }else if(app.fieldDir == 3){g.drawImage(app.scale[3],54,64,20);}
           //fielder on/off/straight
           
                 if(app.ballStarted!=1){
                 // While no ball is in flight the marker steps markerSpeed points along the path
                 // and jumps back to 0 past 14: at speed 3 it visits 0, 3, 6, 9, 12 and then 0. It
                 // stops when FIRE starts the ball, so its stop position is what scoring compares.
                 app.markerPos +=  app.markerSpeed;
                 if(app.markerPos>14){app.markerPos=0; }
                 }else{
                    
              //ball on/off/straight
                //toward on sixer
            if(app.fieldDir == 1){g.setColor(0xFFFFFF);
                     // The bowling ball reuses the batting ball arrays, shifted right 2 pixels for
                     // direction 1, left 2 for direction 2 and right 6 for direction 3.
                     g.fillArc(app.ballx[app.ballIdx]+2          ,app.bally[app.ballIdx],3,3,0,360);//on sixer
                     g.setColor(0x000000);
                     g.fillArc(app.ballsx[app.ballIdx]+2         ,app.ballsy[app.ballIdx],3,3,0,360);//shadow
                    }//end toward on sixer
                 //towards off sixer
            else if(app.fieldDir == 2){g.setColor(0xFFFFFF);
                      g.fillArc(app.ballx[app.ballIdx]-2         ,app.bally[app.ballIdx],3,3,0,360);//off sxer
                      g.setColor(0x000000);
                      g.fillArc(app.ballsx[app.ballIdx]-2        ,app.ballsy[app.ballIdx],3,3,0,360);//shadow
                }//end towards off sixer
                //towards straight sixer
            else if(app.fieldDir == 3){g.setColor(0xFFFFFF);
                    g.fillArc(app.ballx[app.ballIdx]+6         ,app.bally[app.ballIdx],3,3,0,360);//straight sixer
                    g.setColor(0x000000);
                    g.fillArc(app.ballsx[app.ballIdx]+6        ,app.ballsy[app.ballIdx],3,3,0,360);//shadow
                   }//end towards straight sixer
                    
           // The frame restarts at ballIdx 5 and 19 and the ball is settled at 14 or 29, as in the
           // batting innings.
           app.ballIdx++;
                  if( app.ballIdx == 5 ){//backlift
                     app.batFrame=6;
                  }else if ( app.ballIdx == 19 ){//backlift
                     app.batFrame=13;
                  }else if ( app.ballIdx == 14 || app.ballIdx == 29){
                           // The outcome depends on the distance between the marker and the mark:
                           // 0 is a wicket, 1 to 4 give that many runs, and 5 or more gives a six.
                           // Example: targetSpot 7 and markerPos 3 give 4 runs.
                           if( app.targetSpot - app.markerPos == 0 ){ app.oppWickets=app.oppWickets - 1;app.lastScore = 0 ; }
            else if( app.targetSpot - app.markerPos == -1 || app.targetSpot - app.markerPos == 1 ){ app.oppScore=app.oppScore + 1 ;app.lastScore = 1; }
            else if( app.targetSpot - app.markerPos == -2 || app.targetSpot - app.markerPos == 2 ){ app.oppScore =app.oppScore + 2 ;app.lastScore = 2; }
            else if( app.targetSpot - app.markerPos == -3 || app.targetSpot - app.markerPos == 3 ){ app.oppScore =app.oppScore + 3 ;app.lastScore = 3; }
            else if( app.targetSpot - app.markerPos == -4 || app.targetSpot - app.markerPos == 4 ){ app.oppScore =app.oppScore + 4 ;app.lastScore = 4 ;}
            else if( app.targetSpot - app.markerPos <= -4 || app.targetSpot - app.markerPos >= 4 ){ app.oppScore = app.oppScore + 6 ;app.lastScore = 6; }
                  
                      // From here the bookkeeping mirrors the user's innings, but on the
                      // opponent's per-batter arrays.
                      app.overRuns += app.lastScore;  
                  
                           if( app.lastScore != 0){
                               
                   if( app.strikerSide == 0){
                           app.leftBatRuns += app.lastScore;
                           }
                       else{
                           app.rightBatRuns += app.lastScore;
                          }
                   if( app.oppteam ==  0 ){
                           app.team1bt[app.leftBatIdx]  = app.leftBatRuns;
                           app.team1bt[app.rightBatIdx]  = app.rightBatRuns;
                      }
                   else if ( app.oppteam == 1 ){
                           app.team2bt[app.leftBatIdx] = app.leftBatRuns;
                          app.team2bt[app.rightBatIdx] = app.rightBatRuns;
                     }
                   else if( app.oppteam == 2 ){
                           app.team3bt[app.leftBatIdx]  = app.leftBatRuns;
                          app.team3bt[app.rightBatIdx] = app.rightBatRuns;
                   }
                   else if( app.oppteam == 3 ){
                           app.team4bt[app.leftBatIdx]  = app.leftBatRuns;
                           app.team4bt[app.rightBatIdx] = app.rightBatRuns;
                   }
               if( app.lastScore == 1 || app.lastScore == 3 ){
                  if( app.strikerSide == 0){
                    app.strikerSide = 1;
                  }
                    else{
                     app.strikerSide = 0;
                      }
                  }
            
                }    
                    else{
                          
               // The striker is marked out in the opponent's status array, and the next position
               // comes in at that end as in the user's innings.
               if(app.oppteam == 0){
                       if( app.strikerSide == 0){
                          app.teambs1[app.leftBatIdx] = "out";
                          }
                       else{
                           app.teambs1[app.rightBatIdx] = "out";
                        }
                      }
               else if( app.oppteam == 1 ){
                       if( app.strikerSide == 0){
                          app.teambs2[app.leftBatIdx]  = "out";
                          }
                       else{
                          app.teambs2[app.rightBatIdx]  = "out";
                          }
                     }
               else if( app.oppteam == 2 ){
                       if( app.strikerSide == 0){
                          app.teambs3[app.leftBatIdx]  = "out";
                          }
                       else{
                          app.teambs3[app.rightBatIdx]  = "out";
                        }
                     }
                else if( app.oppteam == 3 ){
                       if( app.strikerSide == 0){
                           app.teambs4[app.leftBatIdx]  = "out";
                          }
                        else{
                           app.teambs4[app.rightBatIdx]  = "out";
                        }
                     }
               
              
                     app.nextBatIdx++;
              if ( app.oppWickets > 0 ){
               if(app.oppteam == 0){
                     app.teambs1[app.nextBatIdx] = "Batting";
                   }else   if(app.oppteam == 1){
                     app.teambs2[app.nextBatIdx] = "Batting";
                    }else   if(app.oppteam == 2){
                     app.teambs3[app.nextBatIdx] = "Batting";
                    }else   if(app.oppteam == 3){
                     app.teambs4[app.nextBatIdx] = "Batting";
                 }
                 
               }
                  if( app.strikerSide == 0){
                  app.leftBatRuns = 0;
                     app.leftBatIdx = app.nextBatIdx;
                  }else{
                     app.rightBatRuns = 0;
                       app.rightBatIdx = app.nextBatIdx;  
                  }
              }
            
                app.resultTimer=1;
            
                // nextInt() % 3 gives -2 to 2; after the fold and increment, raw 0 gives direction
                // 1, raw 1 or -1 gives 2, and raw 2 or -2 gives 3.
                app.fieldDir=  app.mRandom.nextInt() % 3;
               if(app.fieldDir <=0){  app.fieldDir*=-1;}
                app.fieldDir++;
                  
                 app.targetSpot =  app.mRandom.nextInt() % 14;
               if(app.targetSpot<=0){ app.targetSpot*=-1;}
                 // The same fold turns -2 to 2 into 0 to 2, so adding 2 gives speeds 2 to 4.
                 app.markerSpeed =  app.mRandom.nextInt() % 3 ;
               if(app.markerSpeed<=0){ app.markerSpeed*=-1;}
                 app.markerSpeed+=2;
            
             app.ballInOver++;
            if( app.lastScore != 0 ){
                   app.bowanlys[app.ballInOver-1] = Integer.toString(app.lastScore);
                  // The opponent's per-over array takes the same scaled score, indexed before
                  // ballsLeft drops.
                  app.runsover2[((app.overs*6)-app.ballsLeft)/6] = (app.overRuns*6)/app.ballInOver; //over runs
            }else{
                 app.bowanlys[app.ballInOver-1] = "W";
            }
             app.ballsLeft--;
             
             if( ( app.ballsLeft % 6) == 0 ){
                app.ballInOver = 0;
                app.overRuns = 0;
                if( app.strikerSide == 0){
                    app.strikerSide = 1;
                }
                else{
                     app.strikerSide = 0;
                }
            }
                   app.ballStarted = 0 ;
        }     
     }
                //result popup
                  if(app.resultTimer>=1){
                // Same popup of about eight ticks as in the user's innings.
                app.resultTimer++;
                g.setColor(0x000000);
                g.fillRect(54,44,22,13);
                g.setColor(0xFFFF00);
                g.drawRect(54,44,22,13);
        if(app.lastScore!=0){
               g.drawString(app.lastScore+"",62,46,20);
            if(app.sound==0 && (app.lastScore==4 || app.lastScore==6)){
                try{app.introSound.stop();app.winSound.stop();app.lostSound.stop();app.outSound.stop();app.boundarySound.play(1);}catch(Exception e){}
            }
      }else{
               g.drawString("OUT",56,46,20);
               if(app.sound==0){
                try{app.introSound.stop();app.winSound.stop();app.lostSound.stop();app.boundarySound.stop();app.outSound.play(1);}catch(Exception e){}
               }
      }
         
       // The popup's end is also where the innings end is checked: balls or wickets exhausted.
       if(app.resultTimer > 8  ){
                app.resultTimer = 0;
                // If the opponent, batting second, has passed the total, stage 11 ends the match
                // on the next tick.
                if(app.innings == 2 &&  app.oppScore > app.userScore ){
                app.stage = 11;
                }
             if( app.ballsLeft == 0 || app.oppWickets == 0  ){app.stage = 11;}
        }
             // The user's bowlers rotate once per over, after the popup of its last ball.
             if( app.resultTimer == 0 && app.ballInOver == 0){
                 for(int i=0;i<6;i++){
                  app.bowanlys[i] = "";
          }
                app.bowlerIdx+=1;
                if( app.bowlerIdx == 5 ){app.bowlerIdx=0;}
             }
             }
             
                g.setColor(0x000000);
                g.fillRect(94,1,34,23);
             
                g.setColor(0xFF0000);
                g.drawRect(94,1,34,23);
                g.setColor(0xFF0000);
             
                // The box shows the opponent's total and wickets lost, with the same red shadow.
                g.drawString(app.oppScore+"/"+(10-app.oppWickets),97,3,20);
                g.drawString((((app.overs*6)-app.ballsLeft)/6)+"."+app.ballInOver,97,14,20);
                g.setColor(0xFFFF00);
             
                g.drawString(app.oppScore+"/"+(10-app.oppWickets),96,3,20);
                g.drawString((((app.overs*6)-app.ballsLeft)/6)+"."+app.ballInOver,96,13,20);
             
           for(int i=56; i<=116; i+=12){
             g.drawImage(app.box,i,118,20);
             g.setColor(0xFF0000);
             g.drawString(app.bowanlys[(i-56)/12],i+1,118,20);
            }   
            
            // The mark is a white bar beside the path point at targetSpot and the rotated arrow
            // sits at the point for markerPos, so equal indexes put the arrow next to the mark,
            // which takes a wicket.
            if(app.fieldDir==1){
                g.setColor(0xFFFFFF);
                g.fillRect(app.path1X[app.targetSpot]+6,app.path1Y[app.targetSpot]+2,8,3);
                dg.drawImage(app.arrow1,app.path1X[app.markerPos],app.path1Y[app.markerPos],20,DirectGraphics.ROT_270);
            }else if(app.fieldDir==2){
                g.setColor(0xFFFFFF);
                g.fillRect(app.path2X[app.targetSpot]-8,app.path2Y[app.targetSpot]+2,8,3);
                dg.drawImage(app.arrow1,app.path2X[app.markerPos],app.path2Y[app.markerPos],20,DirectGraphics.ROT_90);
            }else if(app.fieldDir==3){
                g.setColor(0xFFFFFF);
                g.fillRect(app.path3X[app.targetSpot]-6,app.path3Y[app.targetSpot]+2,8,3);
                dg.drawImage(app.arrow1,app.path3X[app.markerPos],app.path3Y[app.markerPos],20,DirectGraphics.ROT_90);
            }
                      
           g.setColor(0xFFFFFF);        
           // During the opponent's innings only the striker and that batter's runs are shown.
           if( app.oppteam == 0 ){
                 if( app.strikerSide == 0 ){
                     g.drawString(app.team1[app.leftBatIdx] + " " + app.leftBatRuns , 2,103,20);
                 }else{
                     g.drawString( app.team1[app.rightBatIdx] + " " + app.rightBatRuns, 2,103,20);
                 }
           }else if( app.oppteam == 1 ){
                    if( app.strikerSide == 0 ){
                      g.drawString(app.team2[app.leftBatIdx] + " " + app.leftBatRuns , 2,103,20);
                    }else{
                      g.drawString( app.team2[app.rightBatIdx] + " " + app.rightBatRuns, 2,103,20);
                    }
           }else if( app.oppteam == 2 ){
                    if( app.strikerSide == 0 ){
                      g.drawString(app.team3[app.leftBatIdx] + " " + app.leftBatRuns , 2,103,20);
                    }else{
                      g.drawString( app.team3[app.rightBatIdx] + " " + app.rightBatRuns, 2,103,20);
                    }
             }else if( app.oppteam == 3 ){
                    if( app.strikerSide == 0 ){
                      g.drawString(app.team4[app.leftBatIdx] + " " + app.leftBatRuns , 2,103,20);
                     }else{
                      g.drawString( app.team4[app.rightBatIdx] + " " + app.rightBatRuns, 2,103,20);
                     }
             }  
                     // The bowler named is the user's side's entry at bowlerIdx.
                     if( app.urteam == 0 ){
                             g.drawString(app.teamb1[app.bowlerIdx], 2,117,20);
                     }else if( app.urteam == 1 ){
                             g.drawString(app.teamb2[app.bowlerIdx], 2,117,20);
                    }else if( app.urteam == 2 ){
                             g.drawString(app.teamb3[app.bowlerIdx], 2,117,20);
                    }else if( app.urteam == 3 ){
                             g.drawString(app.teamb4[app.bowlerIdx], 2,117,20);
                    }
             // Scoreboard of the opponent's batting order, laid out like the user's.
             if( app.overlay == 1){
              g.setColor(0x000000);
              g.fillRect(0,0,app.width,app.height);
              g.drawImage(app.iteam[app.oppteam],app.width/2 , 0 , 16|1);
              g.setColor(0xFFFFFF);
              g.drawString("Overs="+ (((app.overs*6)-app.ballsLeft)/6 ) +"."+ app.ballInOver +"  Total="+ app.oppScore +"/"+ (10-app.oppWickets), app.width/2,118,16|1);
                  if( app.oppteam == 0 ){
                      app.teamIdx=0;
                      for(int i=13; i<=103; i+=9){
                          if(app.teambs1[(i-13)/9] == "Batting"){
                               g.setColor(0x6699FF);
                          }else{ 
                               g.setColor(0xFFFFFF);
                          }    
                        g.drawString(app.team1[app.teamIdx], 2, i, 20);
                        g.drawString(app.teambs1[(i-13)/9], 60,+i,20);
                        g.drawString(app.team1bt[(i-13)/9]+"", 110 ,+i,20);
                        app.teamIdx++;
                       }
             }else if( app.oppteam == 1 ){
                      app.teamIdx=0;
                      for(int i=13; i<=103; i+=9){
                          if(app.teambs2[(i-13)/9] == "Batting"){
                               g.setColor(0x4EB410);
                          }else{ 
                              g.setColor(0xFFFFFF);
                          }    
                        g.drawString(app.team2[app.teamIdx], 2,+i,20);
                        g.drawString(app.teambs2[(i-13)/9], 60,+i,20);
                        g.drawString(app.team2bt[(i-13)/9]+"", 110 ,+i,20);
                        app.teamIdx++;
                       }
             }else if( app.oppteam == 2 ){
                      app.teamIdx=0;
                      for(int i=13; i<=103; i+=9){
                          if( app.teambs3[(i-13)/9] == "Batting"){
                                g.setColor(0xFFFF00);
                          }else{ 
                               g.setColor(0xFFFFFF);
                          }    
                        g.drawString(app.team3[app.teamIdx],2,+i,20);
                        g.drawString(app.teambs3[(i-13)/9],60,+i,20);
                        g.drawString(app.team3bt[(i-13)/9]+"",110,+i,20);
                        app.teamIdx++;
                       }
             }else if( app.oppteam == 3 ){
                      app.teamIdx=0;
                      for(int i=13; i<=103; i+=9){
                          if( app.teambs4[(i-13)/9] == "Batting"){
                               g.setColor(0x204BF9);
                          }else{ 
                               g.setColor(0xFFFFFF);
                          }
                        g.drawString(app.team4[app.teamIdx], 2,+i,20);
                        g.drawString(app.teambs4[(i-13)/9], 60,+i,20);
                        g.drawString(app.team4bt[(i-13)/9]+"", 110 ,+i,20);
                        app.teamIdx++;
                       }
             }
         }//end scoreboard
           else if( app.overlay==2 ){//graph
                    g.setColor(0x000000);
                    g.fillRect(0,0,app.width,app.height);
                    g.setColor(0xFFFFFF);
                    g.drawImage(app.iteam[app.oppteam], app.width/2,0,16|1);
                    g.setColor(0x666666);
                    g.fillRect(20, 0,2,app.height);
                    g.drawLine(0, 38,app.width, 38);
                    g.drawLine(0, 50,app.width, 50);
                    g.drawLine(0, 62,app.width, 62);
                    g.drawLine(0, 74,app.width, 74);
                    g.drawLine(0, 86,app.width, 86);
                    g.drawLine(0, 98,app.width, 98);
                    g.fillRect(0, 110,app.width, 2);
                    g.setColor(0xFFFFFF);
                    g.drawString(app.oppScore +"/"+ (10-app.oppWickets) +" in "+ (((app.overs*6)-app.ballsLeft)/6) +"."+ app.ballInOver+" overs",app.width/2,16,16|1); 
             // Same run-rate arithmetic as the user's graph, on the opponent's total.
             if(((app.overs*6)-app.ballsLeft) != 0){
                     app.rateRemainder = (app.oppScore*6) % ((app.overs*6)-app.ballsLeft);
                     g.drawString("Run Rate="
                     + (((app.oppScore*6)/ ((app.overs*6)-app.ballsLeft)) + "." + ((app.rateRemainder*10)/ ((app.overs*6)-app.ballsLeft))),app.width/2,27,16|1);
                     
      } 
                   g.drawString("36",2,+33,20);
                   g.drawString("30",2,+45,20);
                   g.drawString("24",2,+57,20);
                   g.drawString("18",2,+69,20);
                   g.drawString("12",2,+81,20);
                   g.drawString(" 6",2,+93,20);

                for(int i=20; i<=110; i+=10){
                   g.setColor(0xFFFFFF);
                   g.drawString(((i-20)/10 + 1)+"", i-2,115,20);
              // Colours stay tied to teams on both screens, user yellow and opponent red; here the
              // yellow bar is the one moved 3 pixels left.
              if( app.innings == 2 ){//graph bar
                   g.setColor(0xFFFF00);  
                   g.fillRect( i-3 , 110 - (2 * app.runsover1[(i-20)/10]), 3, (2 * app.runsover1[(i-20)/10]));
                  //this ia second innings bar  
                   g.setColor(0xFF0000);
                   g.fillRect( i, 110 - (2 * app.runsover2[(i-20)/10]), 3, (2 * app.runsover2[(i-20)/10]) );
                  //this is target bar
              }   
             // In the first innings only the opponent's red bars are drawn.
             if( app.innings == 1 ){//graph (first innings)
                   g.setColor(0xFF0000);
                   g.fillRect(i, 110 - (2 * app.runsover2[(i-20)/10]), 3, (2 * app.runsover2[(i-20)/10])) ;
             }      
       }   
     }//end graph
            else if( app.overlay==3 ){//comparision
                     g.setColor(0x000000);
                     g.fillRect(0,0,app.width,app.height);
                     g.setColor(0xFFFFFF);
                     g.drawString("Your Team Score "+app.userScore+"/"+(10-app.userWickets),app.width/2, 40,16|1);
                     g.drawString("Opp. Team Score "+(app.oppScore)+"/"+(10-app.oppWickets),app.width/2, 55,16|1);
                     // Runs needed are the user's total plus one minus the opponent's, singular
                     // when the totals are equal.
                     if( (app.userScore - app.oppScore) == 0 ){
                        g.drawString("They need "+(app.userScore - app.oppScore + 1)+" Run",app.width/2, 70,16|1);
                     }else{
                        g.drawString("They need "+(app.userScore - app.oppScore + 1)+" Runs",app.width/2, 70,16|1);
                     }
                       g.drawString("in "+ app.ballsLeft +" balls",app.width/2, 85,16|1);
                       g.drawString("Press 0 to continue",app.width/2, 105,16|1);
               }//end comparision 
                
         }//end opponent batting
          
         else if( app.stage == 9 ){//your innings setup
                     // Stage 9 draws nothing: in one paint it swaps in the batting images, resets
                     // the batting pair and ball counts, sets the arrow speed and mark, counts the
                     // innings and hands over to stage 5.
                     app.bottom[1]=null;
                     app.scale[1]=null;
                     app.scale[2]=null;
                     app.scale[3]=null;
               app.loadBattingImages();
          for(int i=0;i<6;i++){
            app.bowanlys[i] = "";
          }   
                    app.ballStarted = 0;
                    app.ballInOver = 0;
                    app.leftBatIdx = 0;
                    app.rightBatIdx = 1;
                    app.strikerSide = 0;
                    app.nextBatIdx = 1;
                    app.leftBatRuns = 0;
                    app.rightBatRuns = 0;
                    app.overRuns = 0;
                    app.rateRemainder = 0;
                    app.ballsLeft = app.overs * 6; 
                    // nextInt() % 2 is -1, 0 or 1: -1 or 0 gives speed 12 and 1 gives 9.
                    app.arrowSpeed = (app.mRandom.nextInt() % 2);
              if( app.arrowSpeed <=0 ){
                    app.arrowSpeed= 12;
              }else{
                    app.arrowSpeed = 9;
                }
                    // The first mark uses the same 6 to 63 range as the marks after later balls.
                    app.targetSpot = (app.mRandom.nextInt() % 58);
              if(app.targetSpot <=0 ){app.targetSpot*=-1;}
                app.targetSpot+=6; 
                app.innings = app.innings + 1; 
       app.stage = 5;
    }//end your innings setup
            else if( app.stage == 10 ){
             // The result line is drawn in black and chosen by comparing totals, as Gameover does.
             g.setColor(0x000000);   
                  if( app.userScore > app.oppScore ){
                      g.drawString("YOU WON!!",app.width/2,40,16|1);
                   }else if( app.userScore < app.oppScore ){
                      g.drawString("YOU LOST!!",app.width/2,40,16|1);
                   }else{ 
                      g.drawString("Match ends in a DRAW",app.width/2,40,16|1);
                   }
            } 
            // The pause note is drawn last so it sits above any overlay.
            if(app.paused){
               g.setColor(0xFFFFFF);
               g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,
                Font.SIZE_SMALL));
               g.drawString("Game Paused",app.width/2,50,16|1);
              }   
         
                // gameReady counts paints since the canvas was shown, capped at 2. tick() treats a
                // hidden canvas as paused only after two paints, because isShown can still be
                // false just after setCurrent.
                app.gameReady++; 
                
                if(app.gameReady>=2)
                    app.gameReady=2;      
     
       } 
     /**
      * Called by FieldMover every 50 ms while screen is 10. A hidden canvas sets paused once
      * gameReady has reached 2; while paused no repaint is asked, so the match stands still until
      * key -7 clears the flag.
      */
     public void tick(){ 
              if (!app.gameCanvas.isShown() && app.gameReady == 2){
                      app.paused = true;
            }else if (!app.paused){
                   repaint();
            }
          }
         public void keyPressed(int keyCode)
        {
         
            // Game actions come first; keys with no game action fall to default, which handles the
            // soft keys and the keys 7, 9 and 0.
            switch(getGameAction(keyCode)){
            // UP wraps the cursor from the top row to the last: 96 with four
            // teams, 79 with three opponents.
            case UP: 
                if( app.stage == 0 ){
                    
                    app.teamCursorY-=17;
                    
                    if(app.teamCursorY<45){
                     app.teamCursorY=96;         
                    }
                }else if(app.stage == 1){
                    app.teamCursorY-=17;
                    if(app.teamCursorY<45){
                     app.teamCursorY=79;
                    }
                }
                
            break;
            case DOWN:
                     // DOWN wraps from the last row back to 45: past 96 with four teams, past 79
                     // with three opponents.
                     if(app.stage == 0){
                     
                        app.teamCursorY+=17;
                        if(app.teamCursorY>96){
                         app.teamCursorY=45;
                        }
                    }else if(app.stage == 1){
                        app.teamCursorY+=17;
                        if(app.teamCursorY>79){
                         app.teamCursorY=45;
                        }
                    }
            break;
            // LEFT: 5 overs, call head, or bat after winning the toss.
            case LEFT:
               // Picking the overs also sets ballsLeft to the full innings, overs*6.
               if(app.stage == 2){
                 app.stage=3;
                   app.overs=5;
                   app.ballsLeft=30;
               }
               else if(app.stage == 3){
                   app.userToss=1;
                 app.stage=4;
               }
               else if(app.stage == 4 && app.userToss == app.cpuToss){
                 // Batting goes through stage 9, the user's innings setup, and fielding through
                 // stage 7.
                 app.stage=9;
               }
               
            break;     
            // RIGHT: 10 overs, call tail, or field after winning the toss.
            case RIGHT:
               if(app.stage == 2){
                 app.stage=3;
                   app.overs=10;
                   app.ballsLeft=60;
               }
               else if(app.stage == 3){
                   app.userToss=2;
                 app.stage=4;
               }
               else if(app.stage == 4 && app.userToss == app.cpuToss){
                 app.stage=7; 
               }
                    
            break;
                case FIRE:
            if(app.stage == 0){
         
                // Cursor rows map to teams: 45 to 0, 62 to 1, 79 to 2, 96 to 3. The cursor returns
                // to 45 so stage 1 opens on its first row.
                if(app.teamCursorY==45){app.urteam=0;  
                }else if(app.teamCursorY==62){app.urteam=1; 
                }else if(app.teamCursorY==79){app.urteam=2;  
                }else if(app.teamCursorY==96){app.urteam=3;
                }
                
                app.teamCursorY=45;
                app.stage=1;
                
            }else if(app.stage==1){
             
               // The row picks from oppChoices, which the stage 1 paint filled, so the user's own
               // team cannot be chosen.
               if(app.teamCursorY==45){app.oppteam=app.oppChoices[0];
               }else if(app.teamCursorY==62){app.oppteam=app.oppChoices[1];
               }else if(app.teamCursorY==79){app.oppteam=app.oppChoices[2];   
               }
                app.stage=2;
                
            }else if(app.stage == 4 && app.batFirst == 0 ){
               // At stage 4, FIRE follows batFirst: 0 sends the opponent in to bat through stage 7
               // and 1 the user through stage 9.
               app.stage=7; 
            }
            else if(app.stage == 4 && app.batFirst == 1 ){
               app.stage=9; 
            }
            else if(app.stage == 5 && app.ballStarted == 0 && app.overlay == 0){  
                // FIRE starts a delivery only with no ball in flight and no overlay. nextInt() % 5
                // gives -4 to 4: 0 to 4 picks the first path from index 0, and -4 to -1 the second
                // path from index 14.
                app.ballStarted = 1;
                app.ballIdx=app.mRandom.nextInt() % 5;
                if( app.ballIdx >= 0 ){
                    app.ballIdx = 0;
                }else{
                    app.ballIdx = 14;
                }
                // With sound on, the boundary and out tunes from the previous ball are stopped.
                if(app.sound==0){app.boundarySound.stop();app.outSound.stop();}
                   
            }
            else if( (app.stage == 5||app.stage == 8) && app.overlay != 0 ){
                
                    // While an overlay is open, FIRE only closes it.
                    app.overlay=0;
                                
            }else if( app.stage==6 ){  
            
                    // The prompts of stages 6 and 11 move on to the setup of the other side's
                    // innings.
                    app.stage=7;
                
        }else if( app.stage==11 ){  
            
                    app.stage=9;
                
        }
            else if( app.stage == 8 && app.ballStarted == 0 && app.overlay == 0 ){
              
               // The path follows the field direction: direction 1 uses the second path from index
               // 14, directions 2 and 3 the first from index 0.
               app.ballStarted = 1; 
                if(app.fieldDir == 2 || app.fieldDir == 3 ){
                     app.ballIdx = 0;
                }else if( app.fieldDir == 1 ){
                     app.ballIdx = 14;
                }
                if(app.sound==0){app.boundarySound.stop();app.outSound.stop();}
             
            }
                
            break;
                
            default:
      
            // Key -6 leaves the match for the menu; the match state stays, so the menu's first
            // item goes back to it.
            if(keyCode==-6){
                app.gameReady=0;
                app.screen=2;
              app.display.setCurrent(app.intro);
          }
            
             // The number keys 7, 9 and 0: scoreboard, graph, and
             // chase comparison (second innings only). Each one toggles its overlay or switches to
             // it from another.
             if( keyCode==KEY_NUM7 ){
                // 7 toggles the scoreboard or switches to it from the graph; it does nothing while
                // the comparison is open.
                if(app.overlay == 1){app.overlay=0;
                }else if(app.overlay==0){ app.overlay=1;
                   }else if(app.overlay==2){ app.overlay=1;}
                     
             }else if( keyCode==KEY_NUM9 ){
                // 9 does the same for the graph and is likewise ignored over the comparison.
                if(app.overlay == 2){app.overlay=0;
                }else if(app.overlay==0){ app.overlay=2;
                   }else if(app.overlay==1){ app.overlay=2;}
                     
             }else if(keyCode == KEY_NUM0){
                 
                 // 0 opens the comparison from any view in the second innings and closes it when
                 // open; in the first innings it does nothing.
                 if(app.innings==2 && app.overlay!=3){
                     app.overlay=3;
                 }else if(app.innings==2 && app.overlay==3){
                  app.overlay=0;
                   }
             }
             // -7 toggles paused, the only key that clears it.
             if( keyCode==-7 ){
                app.paused=!app.paused;
             }
                  
            }   
        
      }        
   
     }
    
    
    
    
   
    /**
     * Menu-side canvas for screens 0 to 7; its paint also runs the splash countdown, releases
     * images and, at screen 10, hands the display over to the match canvas.
     */
    public static class Intro extends FullCanvas { 
            private final CricketFever app;

        public Intro(CricketFever app) { 
            
            this.app = app;
            
    }
         
 public void paint(Graphics g) {
      
       DirectGraphics dg=DirectUtils.getDirectGraphics(g);
       
       // count rises on every paint, twenty times a second while ticked; screen 0 uses it and
       // resets it.
       app.count++;
            if( app.screen == 0 )
            {
              g.setColor(255,0,0);
              g.fillRect(0, 0, app.width, app.height);
              g.setColor(0,0,0); 
              // The bar grows 5 pixels per paint against a 105-pixel frame and fills it at count
              // 21, the same paint that moves on to the title.
              g.fillRect(12,118,(app.count * 5),5); 
              g.setColor(255,180,0); 
              g.drawRect(12,118,105,5);
              g.setColor(0xFFFFFF);
              g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,
                Font.SIZE_SMALL));
              g.drawString( "Brought To You By" ,app.width/2,30,16|1);
              g.drawString( "Pocketplay" ,app.width/2,45,16|1);
              if( app.count > 20)
               {
                     app.screen=1;
                     app.count = 0;
                     app.introStep = 0;
                   // The intro tune starts with the title whatever the sound setting, and tick
                   // stops it when FIRE leaves the title.
                   try{app.introSound.play(1);}catch(Exception e){}
               }
                  
            }
           
           else if(app.screen == 1)
            {
               g.setColor(0xFAB07A);
               g.fillRect(0, 0, app.width, app.height);
               
               g.drawImage(app.imgintro,0,0,Graphics.TOP | Graphics.LEFT);
               
                // The arrow blinks off every fifth tick. introStep 5 tells tick() the title is
                // showing, so FIRE can move to the menu.
                app.introcnt++;
               if( app.introcnt %5!=0 )
                  {
                    g.setColor(255,0,0); 
                    g.fillRect(5,115,5,3);
                    dg.fillTriangle(7, 123, 2, 118, 12, 118, 0xffff0000 );//red traingle arrow
                  }
                        // introcnt runs 1 to 11 and restarts, so the arrow is hidden at 5 and 10.
                        if( app.introcnt > 10)
                         app.introcnt = 0;
                              
                    app.introStep = 5;
             }
            
           else if(app.screen == 2)
              {
             // The title image is released here, as the menu and later screens do not draw it.
             app.imgintro=null;
             g.setColor(0xFAB07A);
             g.fillRect(0, 0, app.width, app.height);
             g.drawImage(app.imgbg,0,0,Graphics.LEFT | Graphics.TOP);
             dg.drawImage(app.imgbg,64,0,Graphics.LEFT | Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
             dg.setARGBColor(0x50000000);
             g.fillRect(app.selectx-20,30,98,85);
             g.setColor(0xFAB07A);
             // The highlight bar sits at selecty, which tick moves together with selectno.
             g.fillRect(15,app.selecty,98,10); 
             g.setColor(255,0,0); 
             g.fillArc(18,app.selecty+1,8,8,0,360); 
             g.setColor(0xFFFFFF);
             g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,
                Font.SIZE_SMALL));
                // The first item reads Continue2play while game is 1, Play Again after a finished
                // match, and Start2play before any match.
                if( app.gameend == 1 ){
                    if( app.game == 1 ){
                     g.drawString("Continue2play",app.selectx,35,20); 
                    }else{
                     g.drawString("Play Again" ,app.selectx,35,20);
                    }
                }
               if( app.gameend != 1 ){
                    if( app.game == 1 ){
                     g.drawString("Continue2play",app.selectx,35,20); 
                    }else{
                     g.drawString("Start2play" ,app.selectx,35,20);
                    }
               }
             g.drawString("Game2play" ,app.selectx,46,20); 
             g.drawString("How2play" ,app.selectx,57,20); 
                // The sound item shows the current setting, 0 meaning on and 1 off.
                if( app.sound == 0 )
                   g.drawString("Sound(on)" ,app.selectx,68,20);
                else
                    g.drawString("Sound(off)" ,app.selectx,68,20);
                    
           
                g.drawString("Top Score" ,app.selectx,79,20); 
                g.drawString("About" ,app.selectx,89,20); 
                g.drawString("Exit" ,app.selectx,99,20); 
                
                }
            
           else if(app.screen == 3)
            { 
                g.setColor(0xFAB07A);
                g.fillRect(0, 0, app.width, app.height);
                g.drawImage(app.imgbg,0,0,Graphics.LEFT | Graphics.TOP);
                dg.drawImage(app.imgbg,64,0,Graphics.LEFT | Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
                dg.setARGBColor(0x50000000);
                g.fillRect(2,2,app.width-2, app.height-2);
                g.setColor(0xFFFFFF);
                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,
                Font.SIZE_SMALL));
                g.drawString("Game2play " ,app.width/2,15,16|1); 
                g.drawString("Play cricket against " ,2,30,20); 
                g.drawString("world's greatest teams." ,2,40,20); 
                g.drawString("Choose your team, toss," ,2,50,20); 
                g.drawString("the coin, choose the" ,2,60,20); 
                g.drawString("number of overs & then" ,2,70,20); 
                g.drawString("bat & ball to victory." ,2,80,20); 
                g.drawString("Beat all the teams &" ,2,90,20); 
                g.drawString("become World Champion." ,2,100,20); 
            }
          
            else if(app.screen == 4)
            { 
                g.setColor(0xFAB07A);
                g.fillRect(0, 0, app.width, app.height);
                g.drawImage(app.imgbg,0,0,Graphics.LEFT | Graphics.TOP);
                dg.drawImage(app.imgbg,64,0,Graphics.LEFT | Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
                dg.setARGBColor(0x50000000);
                g.fillRect(2,2,app.width-2, app.height-2);
                g.setColor(0xFFFFFF);
                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,
                Font.SIZE_SMALL));
           
         // Page 0 draws a down triangle at the foot and page 1 an up triangle at the top, pointing
         // at the other page.
         if( app.helpPage == 0 ){
                dg.fillTriangle( (app.width/2), 127 , (app.width/2)-4, 122,(app.width/2)+4, 122,0xFF000000);
                g.drawString("How2play " ,app.width/2,5,16|1); 
                g.drawString("Batting - 5: Stop the" ,2,20,20); 
                g.drawString("cursor on the mark to" ,2,30,20); 
                g.drawString("score maximum runs." ,2,40,20); 
                g.drawString("Lesser runs the further" ,2,50,20); 
                g.drawString("away you are from it." ,2,60,20); 
                g.drawString("Bowling - 5: Stop the" ,2,70,20); 
                g.drawString("cursor on the mark to" ,2,80,20); 
                g.drawString("bowl the opponent." ,2,90,20); 
                g.drawString("Further away you are" ,2,100,20); 
                g.drawString("from the mark, more" ,2,110,20); 
        }else if( app.helpPage == 1 ){    
                dg.fillTriangle( (app.width/2), 15 , (app.width/2)-4, 20,(app.width/2)+4, 20,0xFF000000);
                g.drawString("runs they score." ,2,20,20); 
                g.drawString("9: See the graph. Press" ,2,30,20); 
                g.drawString("again to return to the" ,2,40,20); 
                g.drawString("game." ,2,50,20); 
                g.drawString("0: See the comparision in" ,2,60,20); 
                g.drawString("2nd inning. Press again" ,2,70,20);
                g.drawString("to return to the game." ,2,80,20); 
                g.drawString("7: See the scoreboard." ,2,90,20); 
                g.drawString("Press again to return" ,2,100,20); 
                g.drawString("to the game." ,2,110,20); 
        }  
         }  
        
           else if(app.screen == 5)
            { 
                g.drawImage(app.imgbg,0,0,Graphics.LEFT | Graphics.TOP);
                dg.drawImage(app.imgbg,64,0,Graphics.LEFT | Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
           
                g.setColor(0x000000);
                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,
                Font.SIZE_SMALL));
                g.drawString("The highest run rate",getWidth()/2,52,16|1);
                // Both stores are read on each paint and shown as whole.tenths.
                g.drawString("is "+app.HighScoreDisplayDB()+"."+app.DecimalDB(),getWidth()/2,64,16|1); 
            }
           
             else if(app.screen == 6)
            { 
                g.drawImage(app.imgbg,0,0,Graphics.LEFT | Graphics.TOP);
                dg.drawImage(app.imgbg,64,0,Graphics.LEFT | Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
           
                g.setColor(0xFFFFFF);
                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,
               Font.SIZE_MEDIUM));
                g.drawString("ABOUT " ,2,15,20); 
                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,
               Font.SIZE_SMALL));
                g.drawString("Copyright ©" ,2,30,20); 
                g.drawString("Pocketplay Ltd." ,2,42,20); 
                g.drawString("For any enquiries,  " ,2,54,20); 
                g.drawString("send an email to " ,2,66,20); 
                g.drawString("support@pocketplay.example." ,2,78,20); 
                g.drawString("Visit us at " ,2,90,20); 
                g.drawString("www.pocketplay.example" ,2,102,20); 
           }
            
            else if( app.screen == 7 ){
                   // Exit stops the timer through destroyApp and then tells the platform the
                   // MIDlet has finished.
                   app.destroyApp(false);
                   app.notifyDestroyed();
            }
                else if(app.screen==10)
                    {
                        // A finished match left its totals in place for Gameover; starting a new
                        // one clears them here, while resuming an unfinished match keeps them.
                        if(app.gameend ==  1 ){
                           app.gameend=0;
                           app.userScore=0;
                           app.oppScore=0;
                           app.userRateWhole=0;
                           app.userRateFrac=0;
                           app.userWickets=10;
                           app.oppWickets=10;
                        }
                           // gameReady restarts at 0 so the match canvas is not taken as hidden
                           // before it has painted twice, and the result images are released.
                           app.gameReady=0;
                                app.imggameover=null;  
                                app.uwon=null;
                                app.ulost=null;
                                app.tie=null; 
                            
                            // From here FieldMover calls GameCanvas.tick, since screen stays 10
                            // until a key on the match or result screen sets it to 2.
                            app.display.setCurrent(app.gameCanvas);
                    } 
        }
                     
    /**
     * Runs once per timer tick while screen is not 10, acts on the flags latched by keyPressed and
     * clears each one it uses, then repaints. The FIRE branches form one else-if chain, so at most
     * one of them runs per tick.
     */
    public void tick()
    {
        // UP moves the highlight up 11 pixels, wrapping from item 1 to item 7 at y 99.
        if( app.up == 1 && app.screen == 2 && app.selectno > 1 ){
                 app.selectno--;
                 app.up = 0;
                 app.selecty -=11;
         }else if( app.up == 1 && app.screen == 2 && app.selectno == 1 ){
                 
                 app.selectno=7;
                 app.up = 0;
                 app.selecty = 99;
    }
         // DOWN moves it down 11 pixels, wrapping from item 7 back to item 1 at y 34.
         if( app.down == 1 && app.screen == 2 && app.selectno < 7 ){
                 app.selectno++;
                 app.down = 0;
                 app.selecty +=11;
         } else if( app.down == 1 && app.screen == 2 && app.selectno == 7 ){
                 
                 app.selectno = 1 ;
                 app.down = 0;
                 app.selecty =34;
        }
      
         // On leaving the title, the intro tune is stopped; later sounds stop it again before
         // they play.
         if( app.fire == 1 && app.introStep == 5)
                {
                 // FIRE on the title opens the menu; a FIRE pressed during the splash stays
                 // latched and does the same on the first tick after the title appears.
                 app.screen = 2;
                 app.introStep = 0;
                 app.fire = 0;
              
                 try{app.introSound.stop();
                    }catch(Exception e){}           
           
               }
                 else if( app.fire == 1 && app.screen == 2 && app.selectno == 1 )
                {
                     // Item 1 sets screen 10, and the paint in this same tick starts or resumes
                     // the match.
                     app.screen = 10;
                     app.fire = 0;
                 
                }
            else if( app.fire == 1 && app.screen == 2 && app.selectno == 2 )
                {
                     app.screen=3;
                     app.fire = 0;
                 
                }
            else if( app.fire == 1 && app.screen == 3 && app.selectno == 2 )
                {
                     // On an info screen FIRE returns to the menu; selectno still holds the item
                     // that opened it, which is what these tests match.
                     app.screen=2;
                     app.fire = 0;
                 
                }
           else if( app.fire == 1 && app.screen == 2 && app.selectno == 3 )
                {
                     app.screen=4;
                     app.fire = 0;
                 
             }
           else if( app.fire == 1 && app.screen == 4 && app.selectno == 3 )
                {
                     app.screen=2;
                     app.fire = 0;
                 
             }
          else if( app.fire == 1 && app.screen == 2 && app.selectno == 4 && app.sound==0 )
                {
                     // Clearing fire makes one press toggle the sound once; the next press reaches
                     // the opposite branch.
                     app.sound=1;
                     app.fire = 0;
                 
             }
          else if( app.fire == 1 && app.screen == 2 && app.selectno == 4 && app.sound==1 )
                {
                     app.sound=0;
                     app.fire = 0;
                 
             }
            else if( app.fire == 1 && app.screen == 2 && app.selectno == 5 )
                {
                     app.screen=5;
                     app.fire = 0;
                 
               }
             else if( app.fire == 1 && app.screen == 5 && app.selectno == 5 )
                {
                     app.screen=2;
                     app.fire = 0;
                 
               }
             else if( app.fire == 1 && app.screen == 2 && app.selectno == 6 )
                {
                     app.screen=6;
                     app.fire = 0;
                 
               }
             else if( app.fire == 1 && app.screen == 6 && app.selectno == 6 )
                {
                     app.screen=2;
                     app.fire = 0;
                 
               }
             else if( app.fire == 1 && app.screen == 2 && app.selectno == 7 )
                {
                     // fire stays set here, but the paint for screen 7 ends the MIDlet.
                     app.screen=7;
                 
               }
          
         repaint();
    }
      public void keyPressed(int keyCode)
        {
        // UP and DOWN are latched on the menu
        // alone; on the help screen they turn pages, clamped to 0 and 1.
        switch(getGameAction(keyCode)){
            case UP: 
               if( app.up == 0 && app.screen == 2){app.up = 1;}
                 if( app.screen == 4 ){
                     app.helpPage-=1;
                     if(app.helpPage<=0){app.helpPage=0;}
                }
                 break;
                 
            case DOWN:
              if( app.down == 0 && app.screen == 2){app.down = 1;}
                  if(app.screen ==4){
                     app.helpPage+=1;
                   if(app.helpPage>=2){app.helpPage=1;}
               }
                 break; 
                 
            // FIRE and key -6 both latch fire; further presses before tick consumes it add
            // nothing.
            case FIRE: 
                if( app.fire == 0){app.fire = 1;}
              break;
              default:
                if(keyCode == -6)
                    if( app.fire == 0){app.fire = 1;}
           }
      
        
    }    
}
    
     /**
      * Timer task that sends each 50 ms tick to whichever canvas the screen value marks as active.
      */
     static class FieldMover extends TimerTask{
       
        private final CricketFever app;
        
        FieldMover(CricketFever app){
            this.app = app;
         
     }
        
        /**
         * screen 10 means the match canvas is current; any other value ticks the menu canvas.
         */
        public void run(){
           if(app.screen==10){
          app.gameCanvas.tick();
      }else{
           app.intro.tick();
      }
     }
    
  
}
}
