/*
 * Tests AudioFormat. A mono 16-bit signed big-endian format gives the format string "msb", and
 * FREE_RATE acts as a wildcard on one side only. The encoding instance survives Java
 * serialisation, and a stereo format refuses to give a format string.
 */
package com.jalmevan.xcalibur.audio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class AudioFormatTest {

    /**
     * Passes 16 * channels as the frame size, so 2 channels give 32, and the sample rate again as
     * the frame rate.
     */
    private static AudioFormat msb16k(int channels, double rate) {
        return new AudioFormat(AudioFormat.Encoding.SIGNED_BIG_ENDIAN, rate, 16, channels, 16 * channels, rate);
    }

    @Test
    void describesMatchesAndSurvivesSerialisation() throws Exception {
        AudioFormat format = msb16k(1, 16000);
        assertEquals("msb", format.getFormatString());

        // The argument's FREE_RATE is a wildcard; a FREE_RATE held by the receiver is not.
        AudioFormat wildcard = msb16k(1, AudioFormat.FREE_RATE);
        assertTrue(format.matches(wildcard));
        assertFalse(wildcard.matches(format));
        assertFalse(format.matches(msb16k(1, 8000)));

        // Round trip through an in-memory byte array with the standard Java object streams.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(format);
        }
        AudioFormat back;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            back = (AudioFormat) in.readObject();
        }
        // Encodings compare by identity, so the read-back format must carry the shared instance.
        assertSame(AudioFormat.Encoding.SIGNED_BIG_ENDIAN, back.getEncoding());
        assertTrue(back.matches(format));
        assertEquals("msb", back.getFormatString());
    }

    @Test
    void stereoHasNoFormatString() {
        // With two channels, getFormatString throws instead of returning a string.
        assertThrows(IllegalArgumentException.class, () -> msb16k(2, 16000).getFormatString());
    }
}
