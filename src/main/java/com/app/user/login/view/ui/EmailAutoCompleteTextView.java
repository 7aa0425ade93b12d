/*
 * Offers email address completion: when the typed text contains '@', a dropdown lists known mail
 * domains, each shown after the text typed before the '@'. SuffixWatcher runs on each edit and
 * records that local part in typedPrefix. The view's own filtering then calls EmailFilter, which
 * narrows the domain list to those containing the text from the first '@' on. EmailAdapter shows
 * the narrowed list, and bindItemText joins typedPrefix and the domain for each row. The adapter
 * and the watcher share typedPrefix through the outer instance, and the adapter shares
 * filteredItems with its filter.
 */
package com.app.user.login.view.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.app.livesdk.R;

import app.login.widget.EmailSuggestionClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmailAutoCompleteTextView extends AutoCompleteTextView {

    /**
     * Text typed before the first '@', written by SuffixWatcher and put in front of every
     * suggestion row by bindItemText; it keeps its last value when later text holds no '@'.
     */
    public CharSequence typedPrefix = null;
    /**
     * The adapter's source list, passed through Arrays.asList, which gives a fixed-size list
     * backed by this array.
     */
    public static final String[] emailSuffixes = { 
    	"@gmail.com" , "@hotmail.com" , "@yahoo.com" ,"@mail.ru", "@naver.com",
    	"@yandex.ru","@outlook.com","@googlemail.com","@qq.com","@live.com"
    };
    public Context context ;
    public EmailAdapter adapter;
    
    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context ;
        addTextChangedListener(new SuffixWatcher());
        // The watcher is added before the adapter exists, but it only writes typedPrefix, which
        // the adapter reads when it binds rows.
        adapter = new EmailAdapter(context ,R.layout.layout_photostrim_tag_email_auto_complete_textview_item, Arrays.asList(emailSuffixes));
        setAdapter(adapter);
        setOnItemClickListener(new EmailSuggestionClickListener(this));
        Drawable drawable = context.getResources().getDrawable(R.drawable.bg_photostrim_tag_email_auto_complete);
        setDropDownBackgroundDrawable(drawable);
    }
    
    /**
     * Returning true lets filtering start at any text length, including empty text, instead of
     * waiting for the view's threshold.
     */
    @Override
    public boolean enoughToFilter() {
    	return true;
    }
    
    /**
     * 0 is View.AUTOFILL_TYPE_NONE, so the system autofill framework gets no value from this
     * field.
     */
    @Override
    public int getAutofillType() {
    	return 0;
    }

    public class SuffixWatcher implements TextWatcher {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count,int after) {
                
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before,int count) {
                if(TextUtils.isEmpty(s))
                      return;

                int length = s.length();
                if(s==null || !s.toString().contains("@")) {
                      return ;
                }

                // remember the part typed before '@' so suggestions can be prefixed with it
                int index = s.toString().indexOf('@');
                if(index>=0) {
                 typedPrefix = s.subSequence(0, index);
                }
          }

          @Override public void afterTextChanged(Editable s) {
          }
    }
    
    /**
     * Static route to replaceText, which is protected in AutoCompleteTextView, so code outside
     * this class hierarchy can set the text the same way a chosen suggestion does.
     */
    public static void replaceTextOf(EmailAutoCompleteTextView v, CharSequence text) {
          v.replaceText(text);
    }
    
    public class EmailAdapter extends BaseAdapter implements Filterable {

        public Context context;
        public int layoutResId;
        public List<String> items;
        public List<String> filteredItems;
        public EmailFilter filter;

        public EmailAdapter(final Context context, final int layoutResId, final List<String> items) {
            this.context = context;
            this.layoutResId = layoutResId;
            this.items = items;
            // Both start as the same list, so every suffix shows until a filter result replaces
            // filteredItems.
            this.filteredItems = items;
            this.filter = new EmailFilter();
        }
        
        @Override
        public int getCount() {
            return filteredItems != null ? filteredItems.size() : 0;
        }

        @Override
        public Object getItem(final int position) {
            return (filteredItems != null && filteredItems.size() >= position) ? filteredItems.get(position) : null;
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }
        
        public class ItemHolder {
              public TextView textView;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            View ret = convertView;
            
            // New rows are inflated without a parent and keep an ItemHolder in their tag; recycled
            // rows reuse that holder, so findViewById runs once per row view.
            if (ret == null) {
                ItemHolder holder = new ItemHolder();
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                ret = inflater.inflate(layoutResId, null);
                
                if (ret != null) {
                    TextView textView = (TextView) ret.findViewById(R.id.item_tv);
                    holder.textView = textView ;
                    bindItemText(textView,position);
                    ret.setTag(holder);
                }
            } else {
                  ItemHolder holder = (ItemHolder) convertView.getTag();
                  if (holder != null) {
                        bindItemText(holder.textView,position);
                  }
            }

            return ret;
        }
        
        public final void bindItemText(TextView textView,int position) {
            if(textView == null)
                return ;
            
            if (filteredItems != null && filteredItems.size() - 1 >= position && filteredItems.get(position) != null) {
                String text = TextUtils.isEmpty(typedPrefix)?filteredItems.get(position):typedPrefix.toString() + filteredItems.get(position) ;
                 textView.setText(text);
            }
        }        
        
        @Override
        public Filter getFilter() {
            return filter;
        }

        public class EmailFilter extends Filter {
            public Object lock = new Object();

            @Override
            public FilterResults performFiltering(final CharSequence prefix) {
                FilterResults results = new FilterResults();

                if (items == null) {
                    synchronized (lock) {
                        items = new ArrayList<String>();
                    }
                }

                String target = null;
                int index = prefix.toString().indexOf("@");
                if (index >= 0) {
                    target = prefix.toString().substring(index);
                }

                if (!TextUtils.isEmpty(target)) {
                    ArrayList<String> requestItems = null;
                    int count = items.size();
                    ArrayList<String> newItems = new ArrayList<String>();

                    for (int i = 0; i < count; i++) {
                        String item = items.get(i);
                        if (item.contains(target)) {
                            newItems.add(item);
                        }
                    }
                    requestItems = newItems;
                    results.values = requestItems;
                    results.count = requestItems.size();
                }

                return results;
            }

            @Override
            public void publishResults(final CharSequence constraint, final FilterResults results) {
                // Runs on the UI thread. An empty result leaves filteredItems holding the previous
                // list and only invalidates the adapter.
                if (results.count > 0) {
                    filteredItems = (List<String>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }
    }
    
   

}
