/*
 * Parses the bundled countrylist.xml asset on whichever thread runs it. Each dict under the first
 * array element becomes an AccountCredentials entry in the shared CountryCache.countries list, and
 * a copy of that list then goes to the optional callback.
 */
package app.startup2;

import com.app.BloodEyeApplication;

import app.user.login.model.AccountCredentials;

import feed.ResultCallback;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CountryListLoader implements Runnable {
    public final ResultCallback callback;

    public CountryListLoader(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    public void run() {
        // Locking on CountryCache.class keeps two loaders from filling the shared list at the same
        // time.
        synchronized (CountryCache.class) {
            // The list is replaced before parsing, so a failed parse leaves it empty or holding
            // only the entries read before the error.
            CountryCache.countries = new ArrayList();
            DocumentBuilderFactory dbFact = DocumentBuilderFactory.newInstance();
            try {
                DocumentBuilder db = dbFact.newDocumentBuilder();
                Element docEle = db.parse(BloodEyeApplication.instance.getAssets().open("countrylist.xml")).getDocumentElement();
                NodeList dict = ((Element) docEle.getElementsByTagName("array").item(0)).getElementsByTagName("dict");
                for (int i = 0; i < dict.getLength(); i++) {
                    AccountCredentials acc = new AccountCredentials();
                    Element el = (Element) dict.item(i);
                    // The four string children are read by position, 0 to 3, not by key, so their
                    // order inside each dict decides which field gets each value.
                    acc.password = el.getElementsByTagName("string").item(0).getTextContent();
                    acc.phone = el.getElementsByTagName("string").item(1).getTextContent();
                    acc.areaCode = el.getElementsByTagName("string").item(2).getTextContent();
                    acc.verifyCode = el.getElementsByTagName("string").item(3).getTextContent();
                    CountryCache.countries.add(acc);
                }
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e2) {
                e2.printStackTrace();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            if (this.callback != null) {
                // This still runs after a caught parse error. The callback gets result code 1 and
                // a shallow copy, so later changes to the cached list don't reach it.
                this.callback.onResult(1, CountryCache.countries.clone());
            }
        }
    }
}
