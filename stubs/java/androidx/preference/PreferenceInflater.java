/*
 * Stand-in for the AndroidX PreferenceInflater: builds the preferences of an xml resource
 * (PreferenceScreen groups and ListPreference items) for the PreferenceManager.
 */
package androidx.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class PreferenceInflater {

    /** The attributes read, in ascending id order as obtainStyledAttributes needs. */
    private static final int[] ATTRS = {
            android.R.attr.entries,
            android.R.attr.title,
            android.R.attr.key,
            android.R.attr.summary,
            android.R.attr.defaultValue,
            android.R.attr.entryValues,
    };

    private final Context context;

    /** The caller attaches the inflated preferences to the manager through onAttachedToHierarchy(PreferenceManager). */
    public PreferenceInflater(Context context, PreferenceManager manager) {
        this.context = context;
    }

    /** Inflates the preferences of the parser and returns the root group. */
    public PreferenceGroup inflate(XmlPullParser parser) {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        Deque<PreferenceGroup> groups = new ArrayDeque<>();
        PreferenceGroup root = null;
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    Preference preference = create(parser.getName(), attrs);
                    if (groups.isEmpty()) {
                        root = (PreferenceGroup) preference;
                    } else {
                        groups.peek().children.add(preference);
                    }
                    if (preference instanceof PreferenceGroup) {
                        groups.push((PreferenceGroup) preference);
                    }
                } else if (event == XmlPullParser.END_TAG && "PreferenceScreen".equals(parser.getName())) {
                    groups.pop();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new InflateException(e.getMessage(), e);
        }
        return root;
    }

    private Preference create(String name, AttributeSet attrs) {
        Preference preference;
        if ("PreferenceScreen".equals(name)) {
            preference = new PreferenceScreen();
        } else if ("ListPreference".equals(name)) {
            preference = new ListPreference();
        } else {
            // Any other tag throws here, where AndroidX's inflater builds any Preference class by
            // name and also reads intent and extra children.
            throw new InflateException("Unknown preference " + name);
        }
        // Reads only the android: namespace attributes, not the app: ones AndroidX also accepts.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        preference.key = a.getString(2);
        preference.title = a.getText(1);
        preference.summary = a.getText(3);
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            listPreference.entries = a.getTextArray(0);
            listPreference.entryValues = a.getTextArray(5);
            listPreference.defaultValue = a.getString(4);
        }
        a.recycle();
        return preference;
    }
}
