/*
 * Checks that the encrypted config endpoint in Constants decrypts with its key to the expected
 * file name. It also checks that an input with two ']'-separated parts, where the endpoint has
 * three, is rejected with IllegalArgumentException.
 */
package com.melnovio.cricketlive.livecrickettv.livecricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.melnovio.cricketlive.livecrickettv.livecricket.common.Constants;

import org.junit.Test;

import app.security.crypto.AesDecryptor;

public class AesDecryptorTest {

    @Test
    public void decryptsTheConfigEndpointAndRefusesOtherFormats() {
        assertEquals("config.json", AesDecryptor.decrypt(Constants.getBaseUrlFirebase(), Constants.getEncryptionKey()));
        assertThrows(IllegalArgumentException.class, () -> AesDecryptor.decrypt("c2FsdA==]aXY=", Constants.getEncryptionKey()));
    }
}
