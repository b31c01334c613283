/*
 * Detects shakes from accelerometer readings and calls a ShakeListener. The constructor registers
 * at once; stopListening unregisters, and startListening can register again. A reading more than
 * 130 ms after the last one counts as strong motion when its change rate beats the threshold;
 * three strong readings with no gap over 500 ms fire onShake, at most once per second.
 */
package fennevio.apps.screen.utils;

import android.content.Context;
import android.hardware.SensorListener;
import android.hardware.SensorManager;

import tiny.lib.log.Logger;

public final class ShakeDetector implements SensorListener
{
	private Context 		context;
	private SensorManager 	sensorManager;
	
	private int 			shakeCount = 0;
	
	private int			    threshold;
	private long			lastShakeTime;
	private long			lastMotionTime;
	private long			lastSampleTime;

	private float			lastX = -1.0f;
	private float			lastY = -1.0f;
	private float			lastZ = -1.0f;
	
	private ShakeListener	listener;
	
	public ShakeDetector(Context context)
	{
		this.context 	= context;
		// Default 800; setThreshold scales it, e.g. 1.5 gives 1200.
		this.threshold 	= 8 * 100;
		
		startListening();
	}
	
	public final void stopListening() 
	{
		if(sensorManager != null)
		{
			sensorManager.unregisterListener(this, SensorManager.SENSOR_ACCELEROMETER);
			sensorManager = null;
		}
	}

	public final boolean startListening()
	{
		boolean success = true;
		
		sensorManager = (SensorManager)this.context.getSystemService(Context.SENSOR_SERVICE);
		
		if(sensorManager == null)
		{
			Logger.error("ShakerService: %s", new UnsupportedOperationException("Sensors not supported"));
			success = false;
		}
		else if(!sensorManager.registerListener(this, SensorManager.SENSOR_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME))
		{
			// couldn't get one of the sensors
			sensorManager.unregisterListener(this, SensorManager.SENSOR_ACCELEROMETER);
			
			Logger.error("ShakerService: %s", new UnsupportedOperationException("Accelerometer not supported"));
			success = false;
		}
		
		return success;
	}

	@Override
	public final void onAccuracyChanged(int sensor, int accuracy)
	{
		// ignore
	}

	/**
	 * Sensor changed, calculate/check speed
	 */
	@Override
	public final void onSensorChanged(int sensor, float[] values)
	{
		if(sensor != SensorManager.SENSOR_ACCELEROMETER) return;

		long now = System.currentTimeMillis();

		// More than 500 ms since the last strong reading restarts the count.
		if((now - this.lastMotionTime) > 500) this.shakeCount = 0;

		if((now - this.lastSampleTime) > 130)
		{
			long diff = now - this.lastSampleTime;

			float dx = values[0] - this.lastX;
			float dy = values[1] - this.lastY;
			float dz = values[2] - this.lastZ;
			// Change per millisecond times 10000; e.g. a change of 15 over 150 ms gives 1000,
			// above the default 800. The first reading compares with -1 and time 0, so its huge
			// diff keeps the rate near zero.
			double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / diff * 10000;
			if(speed > this.threshold)
			{
				// With the count at 3 or more but within 1 s of the last shake, the count keeps
				// growing and the next strong reading after that second fires.
				if((++shakeCount >= 3) && ((now - this.lastShakeTime) > 1000))
				{
					lastShakeTime = now;
					shakeCount = 0;
					
					if(listener != null) listener.onShake();
				}
				
				this.lastMotionTime = now;
			}
			
			this.lastSampleTime = now;
			this.lastX = values[0];
			this.lastY = values[1];
			this.lastZ = values[2];
		}
	}

	public final void setThreshold(float value){this.threshold = Math.round(800 * value);}
	public final void setListener(ShakeListener listener){this.listener = listener;}
}
