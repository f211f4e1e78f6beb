/*
 * Reads one text value out of an XML document fetched by URI. The AsyncTask's background step
 * forwards its first two arguments to the static executeVersionControlTask. That method parses the
 * document, selects the element named by the second argument with an XPath query and returns its
 * text. Any exception inside the try yields "OFF". The result is written to a static field, so
 * every call and every task instance shares the last value.
 */
package com.ralvanix.appconfigreader;

import android.os.AsyncTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;

public class PullSwitchXml extends AsyncTask<String,String,String>
{

    /**
     * Shared by all calls and overwritten by each one; it starts as "OFF" before any call.
     */
    static String attributeToReturn="OFF";

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... args)
    {
        // args[0] is the document URI and args[1] the element name. With fewer than two arguments
        // the index throws here, outside the try in executeVersionControlTask, so the task fails
        // instead of returning "OFF".
        return executeVersionControlTask(args[0], args[1]);
    }

    @Override
    protected void onPostExecute(String result)
    {
        super.onPostExecute(result);
    }
    public static String executeVersionControlTask(String url, String value)
    {
        try
        {
            XPath xPath = XPathFactory.newInstance().newXPath();
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Keep external entities of the fetched document from being resolved
            factory.setExpandEntityReferences(false);
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
                // the platform parser does not support these features
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            // parse(String) treats the argument as a URI and reads the document from it.
            Document document = builder.parse(url);
            // For value "flag" the expression is "//flag/text()", which matches the text nodes of
            // every flag element anywhere in the document.
            String expression = "//"+value+"/text()";
            // With STRING as the result type, XPath returns the string value of the first matching
            // node in document order. If nothing matches it returns an empty string, not "OFF".
            attributeToReturn= (String) xPath.compile(expression).evaluate(document,
                    XPathConstants.STRING);
        }
        catch (Exception e)
        {
            attributeToReturn="OFF";
        }

        return attributeToReturn;
    }}
