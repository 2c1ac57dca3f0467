/*
 * Checked exception for malformed encoded input, carrying a message.
 */
package com.belvovel.redhatlaw.base64;

import java.io.IOException;

public class CEFormatException extends IOException
{
    public CEFormatException(String s)
    {
        super(s);
    }
}
