package welvivo.drivinsnoop.com;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Sound pool kept entirely in static state. The instance from getInstance holds nothing, so every
 * call works without it once initSounds has run.
 */
public class SoundManager
{
        private static SoundManager _instance;
        private static SoundPool mSoundPool;
        private static AudioManager  mAudioManager;
        private static Context mContext;
        public static float setvolume = 1;
        
        private static HashMap mSoundPoolMap;
        
        private SoundManager()
        {
        }

        /**
         * Requests the instance of the Sound Manager and creates it
         * if it does not exist.
         * 
         * @return Returns the single instance of the SoundManager
         */
        static synchronized public SoundManager getInstance()
        {
                if (_instance == null)
                  _instance = new SoundManager();
                return _instance;
        }

        /**
         * Initialises the storage for the sounds
         * 
         * @param theContext The Application context
         */
        public static void initSounds(Context theContext)
        {
                 mContext = theContext;
                 if (mSoundPool != null)
                         mSoundPool.release();
                 // At most 10 sounds play at once, all on the music stream.
                 mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                 mSoundPoolMap = new HashMap();
                 mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        }
       
        /**
         * Add a new Sound to the SoundPool
         * 
         * @param Index - The Sound Index for Retrieval
         * @param SoundID - The Android ID for the Sound asset.
         */
        public static void addSound(int Index,int SoundID)
        {
                // Maps the caller's index to the pool's sound ID. Loading is asynchronous, so a
                // sound played right after this may stay silent.
                mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
        }
        
        public static void loadSounds()
        {
                // Indexes run from 1 to 15; index 15 holds a5. The activity plays 1, 2, 12, 13 and
                // 14.
                mSoundPoolMap.put(1, mSoundPool.load(mContext, R.raw.a1, 1));
                mSoundPoolMap.put(2, mSoundPool.load(mContext, R.raw.a2, 1));
                mSoundPoolMap.put(3, mSoundPool.load(mContext, R.raw.a3, 1));
                mSoundPoolMap.put(4, mSoundPool.load(mContext, R.raw.a4, 1));
                mSoundPoolMap.put(5, mSoundPool.load(mContext, R.raw.g1, 1));
                mSoundPoolMap.put(6, mSoundPool.load(mContext, R.raw.g2, 1));
                mSoundPoolMap.put(7, mSoundPool.load(mContext, R.raw.g3, 1));
                mSoundPoolMap.put(8, mSoundPool.load(mContext, R.raw.g4, 1));
                mSoundPoolMap.put(9, mSoundPool.load(mContext, R.raw.g5, 1));
                mSoundPoolMap.put(10, mSoundPool.load(mContext, R.raw.g6, 1));
                mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.kaboom, 1));
                mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.enginestart, 1));
                mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.enginestop, 1));
                 mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.breaking, 1));
                 mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.a5, 1));
               
            }
        /**
         * Plays a Sound
         * 
         * @param index - The Index of the Sound to be played
         * @param speed - The playback rate
         * @param msvolume - The volume, scaled by setvolume and the maximum stream volume
         */
        public static void playSound(int index,float speed, float msvolume)
        {
                // Volume is msvolume * setvolume / max stream volume, so 10 * 1 / 15 gives about
                // 0.67. A max below msvolume gives a value above 1.
                float streamVolume = msvolume * setvolume;
                
                float maxVolume =         mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                float volume = streamVolume / maxVolume;
                
                        // An index with no loaded sound yields null, and unboxing it throws
                        // NullPointerException.
                        mSoundPool.play((Integer) mSoundPoolMap.get(index), volume, volume, 1, 0, speed);
                        
            }
        
        /**
         * Starts at 5 so the first call plays.
         */
        private static int cnt = 5;
       
        // Plays sound 3 at a fixed volume on every sixth call; the argument is ignored
        public static void testsound(float msvolume)
        {

        		// With a max stream volume of 15 this gives 2.0.
        		float streamVolume = 30 * setvolume;
                
                float maxVolume =         mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                float volume = streamVolume / maxVolume;
                
        	if (cnt >= 5) {
                mSoundPool.play((Integer) mSoundPoolMap.get(3), volume, volume, 1, 0, 1);
                cnt = 0;
        	}
        	else cnt++;
                
        }
        
        /**
         * Stop a Sound
         * @param index - index of the sound to be stopped
         */
        public static void stopSound(int index)
        {
                mSoundPool.stop((Integer) mSoundPoolMap.get(index));
        }
        
       
        
        /**
         * After this, every play or stop throws until initSounds runs again.
         */
        public static void cleanup()
        {
                mSoundPool.release();
                mSoundPool = null;
                mSoundPoolMap.clear();
                mAudioManager.unloadSoundEffects();
                _instance = null;
                
        }

}
