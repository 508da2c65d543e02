/*
 * Downloads the body of a URL with a plain GET and returns it as one string. fetchUrl opens the
 * connection and hands the stream to readStream, which joins every line with no separators. Any
 * failure is printed and swallowed, so callers get null rather than an exception.
 */
package com.obralix.app.remote;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFetcher {
    public String fetchUrl(String url)
    {
       HttpURLConnection connection = null;
        InputStream inputStream = null;
        // Stays null unless every step through readStream succeeds, which is how a failure reaches
        // the caller.
        String response = null;
        try
        {
            URL httpURL =new URL(url);
            connection =(HttpURLConnection) httpURL.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            inputStream = connection.getInputStream();
            response = readStream(inputStream);
            Log.d("response", response);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            try
            {
                if(connection != null)
                {
                    connection.disconnect();
                }
                if(inputStream!= null)
                {
                    inputStream.close();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return response;
    }

    private String readStream(InputStream response) throws Exception
    {
            // available() only sets the builder's starting capacity; the builder still grows as
            // lines arrive.
            StringBuilder stringBuilder = new StringBuilder(response.available());
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(response));
                String line = null;
                // readLine drops line terminators, so a two-line body "a\nb" comes back as "ab".
                while((line = bufferedReader.readLine()) != null)
                {
                    stringBuilder.append(line);
                }

            }
            catch (Exception e)
            {
                // A body cut off midway is no body: fetchUrl prints the failure and returns null.
                throw e;
            }
            finally {
                if(bufferedReader != null)
                {
                    try
                    {
                        bufferedReader.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }

                }


            }
       return stringBuilder.toString();
    }
}
