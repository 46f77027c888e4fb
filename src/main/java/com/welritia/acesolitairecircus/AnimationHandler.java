package com.welritia.acesolitairecircus;

/**
 * Precomputes straight-line paths in 50 slots. The constructor fills all 50; plotMoveUp fills
 * only the first 15, leaving older values in the rest.
 */
public class AnimationHandler {
	float[] x=new float[50];
	float[] y=new float[50];
	float error2;
	float sx,sy;
	int index=0;
	/**
	 * steps is not reset by plotMoveUp, so any reset has to happen elsewhere before the next
	 * animation.
	 */
	int steps=0;
     AnimationHandler(float x1,float y1,float x2,float y2)
     {
         sx=x2-x1;
         sy=y2-y1;
       

         // The step is the full distance divided by 50; for example, from 0 to 100 each step is 2,
         // and x[49] is 98, one step short of the target.
         sx/=50;
         sy/=50;

        x[0]=x1;
        y[0]=y1;

        // now generate rest of coordinates on the line

        for(int i=1;i<50;i++)
        {
            x[i]=x[i-1]+sx;
            y[i]=y[i-1]+sy;
           
        }
        
        
    }
     public void plotMoveUp(float x1,float y1,float x2,float y2){
  		
  		sx=x2-x1;  
         sy=y2-y1;  

         // Dividing by 15 leaves x[14] one step, 1/15 of the distance, short of the end point.
         sx/=15;  
         
         sy/=15;  
         x[0]=x1;  
         y[0]=y1;  
         // now generate rest of coordinates on the line 
         for (int i=1; i<15 ;i++) { 

             x[i]=x[i-1]+sx;  
             y[i]=y[i-1]+sy;  
             }
         
  	}
}
