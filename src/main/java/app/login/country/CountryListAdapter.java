package app.login.country;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nujoom.live.R;

import app.common.helper.CommonHelper;
import app.context.AppContext;
import app.user.login.model.AccountCredentials;

import java.util.ArrayList;
import java.util.List;

public class CountryListAdapter extends BaseAdapter {
    public static class CountryHolder {
        public TextView nameText;
        public TextView codeText;
        public TextView localNameText;

        public CountryHolder(View v) {
            this.nameText = (TextView) v.findViewById(R.id.tv_country_name);
            this.codeText = (TextView) v.findViewById(R.id.country_code_tv);
            this.localNameText = (TextView) v.findViewById(R.id.tv_country_name_local);
        }
    }

    public static class IndexHolder {
        public TextView indexText;

        public IndexHolder(View v) {
            this.indexText = (TextView) v.findViewById(R.id.indexTextView);
        }
    }

    public List<CountryEntry> items;
    public final List<CountryEntry> filteredItems;

    public List<String> indexLetters;

    public boolean filtering = false;

    public CountryListAdapter(List<AccountCredentials> entryList) {
        this.items = new ArrayList(entryList.size() + 24);
        this.filteredItems = new ArrayList(entryList.size());
        this.indexLetters = new ArrayList(24);
        Character lastInitial = '\u0000';
        boolean needNewSection = false;
        for (AccountCredentials entry : entryList) {
            if (lastInitial == '\u0000') {
                lastInitial = Character.valueOf(entry.verifyCode.charAt(0));
                needNewSection = true;
            } else {
                char nextInitial = entry.verifyCode.charAt(0);
                if (nextInitial != lastInitial.charValue()) {
                    lastInitial = Character.valueOf(nextInitial);
                    needNewSection = true;
                }
            }
            if (needNewSection) {
                this.items.add(new CountryEntry(0, String.valueOf(lastInitial), "", "", ""));
                this.indexLetters.add(String.valueOf(lastInitial));
                needNewSection = false;
            }
            this.items.add(new CountryEntry(1, entry.verifyCode, entry.phone, entry.areaCode, entry.password));
        }
    }

    public int getCount() {
        return this.filtering ? this.filteredItems.size() : this.items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup parent) {
        View rowView = view;
        int rowType = getItemViewType(position);
        if (rowView == null) {
            switch (rowType) {
                case 0:
                    rowView = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.select_country_index, null);
                    break;
                case 1:
                    rowView = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.select_country_item, null);
                    break;
            }
        }

        CountryEntry entry = this.filtering ? this.filteredItems.get(position)
                : this.items.get(position);
        switch (rowType) {
            case 0:
                IndexHolder holder = (IndexHolder) rowView.getTag();
                if (holder == null) {
                    holder = new IndexHolder(rowView);
                    rowView.setTag(holder);
                }
                holder.indexText.setText(entry.initial);
                break;
            default:
                CountryHolder holder2 = (CountryHolder) rowView.getTag();
                if (holder2 == null) {
                    holder2 = new CountryHolder(rowView);
                    rowView.setTag(holder2);
                }
                holder2.nameText.setText(entry.initial);
                CommonHelper.appendAndSetText(CommonHelper.builderOfString(" + "), entry.pinyin,
                        holder2.codeText);
                holder2.localNameText.setText(entry.name);
                break;
        }
        return rowView;
    }

    public int getItemViewType(int position) {
        return this.filtering ? this.filteredItems.get(position).viewType : this.items.get(position).viewType;
    }

    public int getViewTypeCount() {
        return 2;
    }
}
