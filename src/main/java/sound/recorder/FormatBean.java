/*
 * Describes one audio capture format as six plain fields (encoding name, sample rate, signedness,
 * bits per sample, a byte-order flag and a channel count) and converts it to and from a
 * javax.sound.sampled AudioFormat. getAudioFormats turns the hard-coded candidate table from
 * getFormatBeans into AudioFormats through getAudioFormat. getSupportedTargetDataLineFormats keeps
 * those for which AudioSystem reports that a capture line can be had. setFormat copies an
 * AudioFormat back into the fields. printEncodings prints source lines built from the static
 * option arrays, and getAudioDataFromInput records one line buffer of raw bytes.
 */
package sound.recorder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;

import sound.SoundUtils;

/**
 * Instances hold only their own six fields; the static option arrays are shared by every caller,
 * through the getters and printEncodings.
 */
public class FormatBean implements Serializable
{
    private String encodingS = "linear";
    /**
     * Held as a float but set from an int in the constructor; getAudioFormat passes it both as the
     * sample rate and as the frame rate.
     */
    private float sampleRate = 8000;
    private String signedS = "signed";
    /**
     * Bits per sample; getAudioFormat derives the frame size as size/8 per channel with integer
     * division, so for example 12 bits mono gives a 1-byte frame.
     */
    private int size = 8;
    /**
     * Passed to AudioFormat as its big-endian flag, so true means big-endian and the default false
     * means little-endian.
     */
    private boolean endianB = false;
    private int channels = 1;

    /**
     * Read by printEncodings and returned by getSampleRates; getFormatBeans writes its rates out
     * literally and does not read this array.
     */
    private static Integer[] sampleRates = {
        8000, 11025, 16000, 22050, 44100};

    private static String[] encodingStrings = {"linear","ulaw","alaw"};

    private static Integer[] sampleSize = {8, 16};

    private static String[] signedStrings = {"signed","unsigned"};

    /**
     * Exposed only through getEndianStrings, and likewise stereoStrings through getStereoStrings;
     * no method of this class reads either to build a format.
     */
    private static String[] endianStrings = {"little endianStrings","big endianStrings"};

    private static String[] stereoStrings = {"mono","stereoStrings"};


    /**
     * Leaves the field defaults in place, which getAudioFormat turns into signed linear PCM, 8000
     * Hz, 8 bits, mono and little-endian.
     */
    public FormatBean()
    {
    }

    /**
     * Stores the arguments without checks, and any string is accepted. getAudioFormat later treats
     * an encoding other than "linear" or "alaw" as ulaw, and a linear signedness other than
     * "signed" as unsigned.
     */
    public FormatBean(String encoding, int sr, String signed, int size, boolean endian, int channels)
        {
            encodingS=encoding;
            sampleRate=sr;
            signedS=signed;
            this.size=size;
            endianB=endian;
            this.channels=channels;
    }

    /**
     * Wraps the text in double quotes so printEncodings can print it as a Java string literal.
     */
    private static String getQuote(String s)
    {
        return "\""+s+"\"";
    }


    /**
     * Returns a new array on each call, so callers may reorder or change it without affecting
     * later calls.
     */
    public static FormatBean[] getFormatBeans()
    {
        // Entries run by encoding, then rate, signedness, size, endianness (true first) and
        // channels (1 then 2), the same nesting printEncodings prints. The ulaw and alaw entries
        // also vary signedness, which getAudioFormat ignores for them, so such pairs yield
        // AudioFormats with equal parameters.
        return new FormatBean[]{
            /*Automatically Generated Format Beans*/
            new FormatBean("linear",8000,"signed",8,true,1),
            new FormatBean("linear",8000,"signed",8,true,2),
            new FormatBean("linear",8000,"signed",8,false,1),
            new FormatBean("linear",8000,"signed",8,false,2),
            new FormatBean("linear",8000,"signed",16,true,1),
            new FormatBean("linear",8000,"signed",16,true,2),
            new FormatBean("linear",8000,"signed",16,false,1),
            new FormatBean("linear",8000,"signed",16,false,2),
            new FormatBean("linear",8000,"unsigned",8,true,1),
            new FormatBean("linear",8000,"unsigned",8,true,2),
            new FormatBean("linear",8000,"unsigned",8,false,1),
            new FormatBean("linear",8000,"unsigned",8,false,2),
            new FormatBean("linear",8000,"unsigned",16,true,1),
            new FormatBean("linear",8000,"unsigned",16,true,2),
            new FormatBean("linear",8000,"unsigned",16,false,1),
            new FormatBean("linear",8000,"unsigned",16,false,2),
            new FormatBean("linear",11025,"signed",8,true,1),
            new FormatBean("linear",11025,"signed",8,true,2),
            new FormatBean("linear",11025,"signed",8,false,1),
            new FormatBean("linear",11025,"signed",8,false,2),
            new FormatBean("linear",11025,"signed",16,true,1),
            new FormatBean("linear",11025,"signed",16,true,2),
            new FormatBean("linear",11025,"signed",16,false,1),
            new FormatBean("linear",11025,"signed",16,false,2),
            new FormatBean("linear",11025,"unsigned",8,true,1),
            new FormatBean("linear",11025,"unsigned",8,true,2),
            new FormatBean("linear",11025,"unsigned",8,false,1),
            new FormatBean("linear",11025,"unsigned",8,false,2),
            new FormatBean("linear",11025,"unsigned",16,true,1),
            new FormatBean("linear",11025,"unsigned",16,true,2),
            new FormatBean("linear",11025,"unsigned",16,false,1),
            new FormatBean("linear",11025,"unsigned",16,false,2),
            new FormatBean("linear",16000,"signed",8,true,1),
            new FormatBean("linear",16000,"signed",8,true,2),
            new FormatBean("linear",16000,"signed",8,false,1),
            new FormatBean("linear",16000,"signed",8,false,2),
            new FormatBean("linear",16000,"signed",16,true,1),
            new FormatBean("linear",16000,"signed",16,true,2),
            new FormatBean("linear",16000,"signed",16,false,1),
            new FormatBean("linear",16000,"signed",16,false,2),
            new FormatBean("linear",16000,"unsigned",8,true,1),
            new FormatBean("linear",16000,"unsigned",8,true,2),
            new FormatBean("linear",16000,"unsigned",8,false,1),
            new FormatBean("linear",16000,"unsigned",8,false,2),
            new FormatBean("linear",16000,"unsigned",16,true,1),
            new FormatBean("linear",16000,"unsigned",16,true,2),
            new FormatBean("linear",16000,"unsigned",16,false,1),
            new FormatBean("linear",16000,"unsigned",16,false,2),
            new FormatBean("linear",22050,"signed",8,true,1),
            new FormatBean("linear",22050,"signed",8,true,2),
            new FormatBean("linear",22050,"signed",8,false,1),
            new FormatBean("linear",22050,"signed",8,false,2),
            new FormatBean("linear",22050,"signed",16,true,1),
            new FormatBean("linear",22050,"signed",16,true,2),
            new FormatBean("linear",22050,"signed",16,false,1),
            new FormatBean("linear",22050,"signed",16,false,2),
            new FormatBean("linear",22050,"unsigned",8,true,1),
            new FormatBean("linear",22050,"unsigned",8,true,2),
            new FormatBean("linear",22050,"unsigned",8,false,1),
            new FormatBean("linear",22050,"unsigned",8,false,2),
            new FormatBean("linear",22050,"unsigned",16,true,1),
            new FormatBean("linear",22050,"unsigned",16,true,2),
            new FormatBean("linear",22050,"unsigned",16,false,1),
            new FormatBean("linear",22050,"unsigned",16,false,2),
            new FormatBean("linear",44100,"signed",8,true,1),
            new FormatBean("linear",44100,"signed",8,true,2),
            new FormatBean("linear",44100,"signed",8,false,1),
            new FormatBean("linear",44100,"signed",8,false,2),
            new FormatBean("linear",44100,"signed",16,true,1),
            new FormatBean("linear",44100,"signed",16,true,2),
            new FormatBean("linear",44100,"signed",16,false,1),
            new FormatBean("linear",44100,"signed",16,false,2),
            new FormatBean("linear",44100,"unsigned",8,true,1),
            new FormatBean("linear",44100,"unsigned",8,true,2),
            new FormatBean("linear",44100,"unsigned",8,false,1),
            new FormatBean("linear",44100,"unsigned",8,false,2),
            new FormatBean("linear",44100,"unsigned",16,true,1),
            new FormatBean("linear",44100,"unsigned",16,true,2),
            new FormatBean("linear",44100,"unsigned",16,false,1),
            new FormatBean("linear",44100,"unsigned",16,false,2),
            new FormatBean("ulaw",8000,"signed",8,true,1),
            new FormatBean("ulaw",8000,"signed",8,true,2),
            new FormatBean("ulaw",8000,"signed",8,false,1),
            new FormatBean("ulaw",8000,"signed",8,false,2),
            new FormatBean("ulaw",8000,"signed",16,true,1),
            new FormatBean("ulaw",8000,"signed",16,true,2),
            new FormatBean("ulaw",8000,"signed",16,false,1),
            new FormatBean("ulaw",8000,"signed",16,false,2),
            new FormatBean("ulaw",8000,"unsigned",8,true,1),
            new FormatBean("ulaw",8000,"unsigned",8,true,2),
            new FormatBean("ulaw",8000,"unsigned",8,false,1),
            new FormatBean("ulaw",8000,"unsigned",8,false,2),
            new FormatBean("ulaw",8000,"unsigned",16,true,1),
            new FormatBean("ulaw",8000,"unsigned",16,true,2),
            new FormatBean("ulaw",8000,"unsigned",16,false,1),
            new FormatBean("ulaw",8000,"unsigned",16,false,2),
            new FormatBean("ulaw",11025,"signed",8,true,1),
            new FormatBean("ulaw",11025,"signed",8,true,2),
            new FormatBean("ulaw",11025,"signed",8,false,1),
            new FormatBean("ulaw",11025,"signed",8,false,2),
            new FormatBean("ulaw",11025,"signed",16,true,1),
            new FormatBean("ulaw",11025,"signed",16,true,2),
            new FormatBean("ulaw",11025,"signed",16,false,1),
            new FormatBean("ulaw",11025,"signed",16,false,2),
            new FormatBean("ulaw",11025,"unsigned",8,true,1),
            new FormatBean("ulaw",11025,"unsigned",8,true,2),
            new FormatBean("ulaw",11025,"unsigned",8,false,1),
            new FormatBean("ulaw",11025,"unsigned",8,false,2),
            new FormatBean("ulaw",11025,"unsigned",16,true,1),
            new FormatBean("ulaw",11025,"unsigned",16,true,2),
            new FormatBean("ulaw",11025,"unsigned",16,false,1),
            new FormatBean("ulaw",11025,"unsigned",16,false,2),
            new FormatBean("ulaw",16000,"signed",8,true,1),
            new FormatBean("ulaw",16000,"signed",8,true,2),
            new FormatBean("ulaw",16000,"signed",8,false,1),
            new FormatBean("ulaw",16000,"signed",8,false,2),
            new FormatBean("ulaw",16000,"signed",16,true,1),
            new FormatBean("ulaw",16000,"signed",16,true,2),
            new FormatBean("ulaw",16000,"signed",16,false,1),
            new FormatBean("ulaw",16000,"signed",16,false,2),
            new FormatBean("ulaw",16000,"unsigned",8,true,1),
            new FormatBean("ulaw",16000,"unsigned",8,true,2),
            new FormatBean("ulaw",16000,"unsigned",8,false,1),
            new FormatBean("ulaw",16000,"unsigned",8,false,2),
            new FormatBean("ulaw",16000,"unsigned",16,true,1),
            new FormatBean("ulaw",16000,"unsigned",16,true,2),
            new FormatBean("ulaw",16000,"unsigned",16,false,1),
            new FormatBean("ulaw",16000,"unsigned",16,false,2),
            new FormatBean("ulaw",22050,"signed",8,true,1),
            new FormatBean("ulaw",22050,"signed",8,true,2),
            new FormatBean("ulaw",22050,"signed",8,false,1),
            new FormatBean("ulaw",22050,"signed",8,false,2),
            new FormatBean("ulaw",22050,"signed",16,true,1),
            new FormatBean("ulaw",22050,"signed",16,true,2),
            new FormatBean("ulaw",22050,"signed",16,false,1),
            new FormatBean("ulaw",22050,"signed",16,false,2),
            new FormatBean("ulaw",22050,"unsigned",8,true,1),
            new FormatBean("ulaw",22050,"unsigned",8,true,2),
            new FormatBean("ulaw",22050,"unsigned",8,false,1),
            new FormatBean("ulaw",22050,"unsigned",8,false,2),
            new FormatBean("ulaw",22050,"unsigned",16,true,1),
            new FormatBean("ulaw",22050,"unsigned",16,true,2),
            new FormatBean("ulaw",22050,"unsigned",16,false,1),
            new FormatBean("ulaw",22050,"unsigned",16,false,2),
            new FormatBean("ulaw",44100,"signed",8,true,1),
            new FormatBean("ulaw",44100,"signed",8,true,2),
            new FormatBean("ulaw",44100,"signed",8,false,1),
            new FormatBean("ulaw",44100,"signed",8,false,2),
            new FormatBean("ulaw",44100,"signed",16,true,1),
            new FormatBean("ulaw",44100,"signed",16,true,2),
            new FormatBean("ulaw",44100,"signed",16,false,1),
            new FormatBean("ulaw",44100,"signed",16,false,2),
            new FormatBean("ulaw",44100,"unsigned",8,true,1),
            new FormatBean("ulaw",44100,"unsigned",8,true,2),
            new FormatBean("ulaw",44100,"unsigned",8,false,1),
            new FormatBean("ulaw",44100,"unsigned",8,false,2),
            new FormatBean("ulaw",44100,"unsigned",16,true,1),
            new FormatBean("ulaw",44100,"unsigned",16,true,2),
            new FormatBean("ulaw",44100,"unsigned",16,false,1),
            new FormatBean("ulaw",44100,"unsigned",16,false,2),
            new FormatBean("alaw",8000,"signed",8,true,1),
            new FormatBean("alaw",8000,"signed",8,true,2),
            new FormatBean("alaw",8000,"signed",8,false,1),
            new FormatBean("alaw",8000,"signed",8,false,2),
            new FormatBean("alaw",8000,"signed",16,true,1),
            new FormatBean("alaw",8000,"signed",16,true,2),
            new FormatBean("alaw",8000,"signed",16,false,1),
            new FormatBean("alaw",8000,"signed",16,false,2),
            new FormatBean("alaw",8000,"unsigned",8,true,1),
            new FormatBean("alaw",8000,"unsigned",8,true,2),
            new FormatBean("alaw",8000,"unsigned",8,false,1),
            new FormatBean("alaw",8000,"unsigned",8,false,2),
            new FormatBean("alaw",8000,"unsigned",16,true,1),
            new FormatBean("alaw",8000,"unsigned",16,true,2),
            new FormatBean("alaw",8000,"unsigned",16,false,1),
            new FormatBean("alaw",8000,"unsigned",16,false,2),
            new FormatBean("alaw",11025,"signed",8,true,1),
            new FormatBean("alaw",11025,"signed",8,true,2),
            new FormatBean("alaw",11025,"signed",8,false,1),
            new FormatBean("alaw",11025,"signed",8,false,2),
            new FormatBean("alaw",11025,"signed",16,true,1),
            new FormatBean("alaw",11025,"signed",16,true,2),
            new FormatBean("alaw",11025,"signed",16,false,1),
            new FormatBean("alaw",11025,"signed",16,false,2),
            new FormatBean("alaw",11025,"unsigned",8,true,1),
            new FormatBean("alaw",11025,"unsigned",8,true,2),
            new FormatBean("alaw",11025,"unsigned",8,false,1),
            new FormatBean("alaw",11025,"unsigned",8,false,2),
            new FormatBean("alaw",11025,"unsigned",16,true,1),
            new FormatBean("alaw",11025,"unsigned",16,true,2),
            new FormatBean("alaw",11025,"unsigned",16,false,1),
            new FormatBean("alaw",11025,"unsigned",16,false,2),
            new FormatBean("alaw",16000,"signed",8,true,1),
            new FormatBean("alaw",16000,"signed",8,true,2),
            new FormatBean("alaw",16000,"signed",8,false,1),
            new FormatBean("alaw",16000,"signed",8,false,2),
            new FormatBean("alaw",16000,"signed",16,true,1),
            new FormatBean("alaw",16000,"signed",16,true,2),
            new FormatBean("alaw",16000,"signed",16,false,1),
            new FormatBean("alaw",16000,"signed",16,false,2),
            new FormatBean("alaw",16000,"unsigned",8,true,1),
            new FormatBean("alaw",16000,"unsigned",8,true,2),
            new FormatBean("alaw",16000,"unsigned",8,false,1),
            new FormatBean("alaw",16000,"unsigned",8,false,2),
            new FormatBean("alaw",16000,"unsigned",16,true,1),
            new FormatBean("alaw",16000,"unsigned",16,true,2),
            new FormatBean("alaw",16000,"unsigned",16,false,1),
            new FormatBean("alaw",16000,"unsigned",16,false,2),
            new FormatBean("alaw",22050,"signed",8,true,1),
            new FormatBean("alaw",22050,"signed",8,true,2),
            new FormatBean("alaw",22050,"signed",8,false,1),
            new FormatBean("alaw",22050,"signed",8,false,2),
            new FormatBean("alaw",22050,"signed",16,true,1),
            new FormatBean("alaw",22050,"signed",16,true,2),
            new FormatBean("alaw",22050,"signed",16,false,1),
            new FormatBean("alaw",22050,"signed",16,false,2),
            new FormatBean("alaw",22050,"unsigned",8,true,1),
            new FormatBean("alaw",22050,"unsigned",8,true,2),
            new FormatBean("alaw",22050,"unsigned",8,false,1),
            new FormatBean("alaw",22050,"unsigned",8,false,2),
            new FormatBean("alaw",22050,"unsigned",16,true,1),
            new FormatBean("alaw",22050,"unsigned",16,true,2),
            new FormatBean("alaw",22050,"unsigned",16,false,1),
            new FormatBean("alaw",22050,"unsigned",16,false,2),
            new FormatBean("alaw",44100,"signed",8,true,1),
            new FormatBean("alaw",44100,"signed",8,true,2),
            new FormatBean("alaw",44100,"signed",8,false,1),
            new FormatBean("alaw",44100,"signed",8,false,2),
            new FormatBean("alaw",44100,"signed",16,true,1),
            new FormatBean("alaw",44100,"signed",16,true,2),
            new FormatBean("alaw",44100,"signed",16,false,1),
            new FormatBean("alaw",44100,"signed",16,false,2),
            new FormatBean("alaw",44100,"unsigned",8,true,1),
            new FormatBean("alaw",44100,"unsigned",8,true,2),
            new FormatBean("alaw",44100,"unsigned",8,false,1),
            new FormatBean("alaw",44100,"unsigned",8,false,2),
            new FormatBean("alaw",44100,"unsigned",16,true,1),
            new FormatBean("alaw",44100,"unsigned",16,true,2),
            new FormatBean("alaw",44100,"unsigned",16,false,1),
            new FormatBean("alaw",44100,"unsigned",16,false,2)
        };
    }

    /**
     * Walks the static option arrays in nested loops and prints one constructor call per
     * combination. With 3 encodings, 5 rates, 2 signedness values, 2 sizes, 2 endian values and 2
     * channel counts, that is 240 lines. Changing those arrays through their getters changes this
     * output but not getFormatBeans.
     */
    public static void printEncodings()
    {
        // Endianness is iterated as text so that it prints as the Java literals true and false,
        // true first; the channel loop below runs l from 1 to 2.
        String[] b = {"true","false"};
        //nested loops that print the entries of getFormatBeans() as source lines.
        for(int m=0;m<encodingStrings.length;m++)
        for(int i=0;i<sampleRates.length;i++)
        for(int h=0;h<signedStrings.length;h++)
        for(int j=0;j<sampleSize.length;j++)
        for(int k=0;k<b.length;k++)
        for(int l=1;l<=2;l++)
        {
            // The first pass (m, i, h, j and k all 0, l = 1) prints new
            // FormatBean("linear",8000,"signed",8,true,1), with a comma, which matches the table's
            // first entry.
            System.out.println(
                "new FormatBean("+getQuote(encodingStrings[m])+"," + sampleRates[i]+"," +
                    getQuote(signedStrings[h])+"," + sampleSize[j]+"," + b[k]+"," + l+"),");
        }
    }

    /**
     * Plain bean accessors; the setters store values unchecked, so a value outside the option
     * arrays reaches getAudioFormat as given.
     */
    public String getEncodingS(){return encodingS;}
    public void setEncodingS(String encodingS){this.encodingS=encodingS;}

    /**
     * Returns the float field; the stored value comes from an int in the constructor or from an
     * AudioFormat frame rate in setFormat.
     */
    public float getSampleRate(){return sampleRate;}
    public void setSampleRate(float sampleRate){this.sampleRate=sampleRate;}

    public String getSignedS(){return signedS;}
    public void setSignedS(String signedS){this.signedS=signedS;}

    public int getSize(){return size;}
    public void setSize(int size){this.size=size;}

    /**
     * Reports the byte-order flag, where true means big-endian once passed to AudioFormat.
     */
    public boolean isEndianB(){return endianB;}
    public void setEndianB(boolean endianB){this.endianB=endianB;}

    public int getChannels(){return channels;}
    public void setChannels(int channels){this.channels=channels;}

    /**
     * These return the static arrays themselves, not copies. An element a caller writes is seen by
     * every later caller and by printEncodings.
     */
    public static String[] getEncodingStrings(){return encodingStrings;}
    public static Integer[] getSampleRates(){return sampleRates;}
    public static Integer[] getSampleSize(){return sampleSize;}
    public static String[] getSignedStrings(){return signedStrings;}
    public static String[] getEndianStrings(){return endianStrings;}
    public static String[] getStereoStrings(){return stereoStrings;}

    /**
     * Gets the full candidate list and keeps, in table order, each format for which
     * AudioSystem.isLineSupported reports that a TargetDataLine exists. The result has length 0 if
     * none qualifies. Equal formats from the ulaw and alaw signedness pairs can each appear.
     */
    public static AudioFormat[] getSupportedTargetDataLineFormats()
    {
        AudioFormat[] af = getAudioFormats();
        // Raw Vector collects the matches because their count is unknown until the loop ends.
        Vector v = new Vector();
        for(int i=0;i<af.length;i++)
        {
            DataLine.Info li = new DataLine.Info(TargetDataLine.class,af[i]);
            // Asks the installed mixers whether they offer a capture line in this exact format; no
            // line is opened here.
            if(AudioSystem.isLineSupported(li))
            {
                v.addElement(af[i]);
            }
        }
        // Sized to the match count so copyInto fills the array exactly, with no trailing nulls.
        AudioFormat[] formats = new AudioFormat[v.size()];
        v.copyInto(formats);
        return formats;
    }


    /**
     * Builds one AudioFormat per table entry, so af[i] always corresponds to fb[i] and the result
     * has the table's length and order.
     */
    public static AudioFormat[] getAudioFormats()
    {
        FormatBean[] fb = getFormatBeans();
        AudioFormat[] af = new AudioFormat[fb.length];
        for(int i=0;i<af.length; i++)
            af[i] = getAudioFormat(fb[i]);
        return af;
    }


    /**
     * Maps the string fields to an AudioFormat.Encoding and passes the numeric fields through. The
     * encoding and signedness strings must be non-null, since equals is called on them.
     */
    public static AudioFormat getAudioFormat(FormatBean fb)
    {
        // ULAW is the fallback. It is kept for "ulaw" and for any encoding string that is neither
        // "linear" nor "alaw".
        AudioFormat.Encoding encoding = AudioFormat.Encoding.ULAW;

        // Signedness is read only on the linear path, so for ulaw and alaw entries "signed" and
        // "unsigned" give the same result.
        if(fb.getEncodingS().equals("linear"))
            if(fb.getSignedS().equals("signed"))
                encoding = AudioFormat.Encoding.PCM_SIGNED;
            else
                encoding = AudioFormat.Encoding.PCM_UNSIGNED;
        else if(fb.getEncodingS().equals("alaw"))
            encoding = AudioFormat.Encoding.ALAW;

        // Frame size is bytes per sample times channels, and frame rate equals sample rate. For
        // example ("linear",44100,"signed",16,false,2) gives PCM_SIGNED, 44100 Hz, 16 bits, 2
        // channels, a 4-byte frame, 44100 frames per second and little-endian. An 8-bit mono entry
        // gives a 1-byte frame.
        return new AudioFormat(
            encoding,
            fb.getSampleRate(),
            fb.getSize(),
            fb.getChannels(),
            (fb.getSize()/8)*fb.getChannels(),
            fb.getSampleRate(),
            fb.isEndianB());
    }

    /**
     * Copies an AudioFormat into this bean, the reverse of getAudioFormat. For a linear format
     * produced by getAudioFormat, this restores the same field values.
     */
    public void setFormat(  AudioFormat af)
    {
        AudioFormat.Encoding encoding = af.getEncoding();
        // Encodings are matched by reference against the four AudioFormat.Encoding constants. Any
        // other encoding leaves encodingS and signedS as they were, and ulaw or alaw also keeps
        // the previous signedS.
        if(encoding == AudioFormat.Encoding.ULAW)
            setEncodingS("ulaw");
        else if(encoding == AudioFormat.Encoding.ALAW)
            setEncodingS("alaw");
        else if(encoding == AudioFormat.Encoding.PCM_SIGNED)
        {
            setEncodingS("linear");
            setSignedS("signed");
        }
        else if(encoding == AudioFormat.Encoding.PCM_UNSIGNED)
        {
            setEncodingS("linear");
            setSignedS("unsigned");
        }
        // Uses the frame rate as the sample rate, which matches getAudioFormat, where the two are
        // equal (for example 44100 for both).
        setSampleRate(af.getFrameRate());
        // Sample size, byte order and channel count are copied as reported, with no range check.
        setSize(af.getSampleSizeInBits());
        setEndianB(af.isBigEndian());
        setChannels(af.getChannels());
    }

    /**
     * Records one buffer of an input line (its default buffer size) in the format chosen by
     * SoundUtils.getSupportedInputAudioFormat and returns the raw bytes. Line acquisition and
     * open failures propagate as LineUnavailableException.
     */
    public static byte[] getAudioDataFromInput() throws LineUnavailableException, IOException
    {
       // The format comes from SoundUtils; it must also have a frame size for the chunk
       // calculation below.
       AudioFormat af = SoundUtils.getSupportedInputAudioFormat();

       // getLine supplies a line matching this format, or throws LineUnavailableException when
       // none can be had; the cast holds because the Info asks for TargetDataLine.
       TargetDataLine target = (TargetDataLine) AudioSystem.getLine(new DataLine.Info(TargetDataLine.class,af));
       // Opens with whatever buffer size the line reports before opening; after open,
       // getBufferSize gives the actual size used by the loop.
       target.open(af,target.getBufferSize());
       ByteArrayOutputStream baos = new ByteArrayOutputStream();
       // Chunk length is one eighth of the buffer in whole frames, because TargetDataLine.read
       // requires a whole number of frames. For example, an 8000-byte buffer with 4-byte frames
       // gives 8000/8*4 = 4000 bytes.
       byte[] b = new byte[target.getBufferSize()/8*af.getFrameSize()];
       // Capture begins only after start, so reads made before it would get no data.
       target.start();
       // Holds the byte count of the latest read. The size test runs before each read, so the
       // total can pass the buffer size by up to one chunk; with an 8000-byte buffer and 4000-byte
       // chunks it stops at exactly 8000.
       int read=0;
       // A capture line never returns -1 by itself, so reading stops once the line's buffer size
       // is recorded, or earlier at -1 from a line that ends; then the line is stopped and closed.
       while(baos.size()<target.getBufferSize() && (read=target.read(b,0,b.length))!=-1)
            baos.write(b,0,read);
       // Stopping and then closing ends capture and releases the line, so another caller can
       // acquire it.
       target.stop();
       target.close();
       baos.flush();
       baos.close();
       // Returns the bytes in the format from getSupportedInputAudioFormat, with no header, so a
       // caller needs that format to interpret them.
       return baos.toByteArray();
    }

}
