/*
 * Message-less IOException signaling that an input stream has no more data.
 */
package com.belvovel.redhatlaw.base64;

import java.io.IOException;

public class CEStreamExhausted extends IOException
{
}
