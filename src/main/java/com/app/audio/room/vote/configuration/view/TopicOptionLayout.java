/*
 * This custom view shows topic option rows in a RecyclerView driven by TopicOptionAdapter. The
 * constructor inflates the layout, reads the min and max counts from XML attributes, and builds
 * the adapter with them. As rows change, the adapter calls updateEditCount, which counts edit rows
 * and writes the count into the listener cast to TopicVoteFra. So a TopicVoteFra listener must be
 * set before rows change. setTopicOptionData loads rows, and getTopicJson serialises non-empty
 * names for the request.
 */
package com.app.audio.room.vote.configuration.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.vote.configuration.adapter.TopicOptionAdapter;
import com.app.livesdk.R;

import app.vote.parser.TopicItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicOptionLayout extends FrameLayout implements TopicOptionAdapter.OptionListener {
    

    /**
     * These defaults are overwritten in the constructor by the attribute values, or by 0 when an
     * attribute is absent.
     */
    public int minCount = 2;
    public int maxCount = 5;

    public OnOptionItemListener listener;
    public final Context context;
    public TopicOptionAdapter adapter;

    // RecyclerView
    public RecyclerView recyclerView;

    public TopicOptionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr into the three-argument constructor.
        this(context, attrs, -1);
    }

    public TopicOptionLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_topic_title,this);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.topic_option_layout, defStyleAttr,0);
        minCount = typedArray.getInt(R.styleable.topic_option_layout_min_count,0);
        maxCount = typedArray.getInt(R.styleable.topic_option_layout_max_count,0);
        typedArray.recycle();

        recyclerView = findViewById(R.id.recycler_view);
        // The adapter receives copies of the counts here; the setters below change only this
        // layout's fields.
        adapter = new TopicOptionAdapter(maxCount, minCount, this);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void updateEditCount(List<TopicOptionAdapter.OptionItem> optionItems) {
        int count = 0;
        int size = optionItems.size();
        for (int i = 0; i < size; i++){
            TopicOptionAdapter.OptionItem optionItem = optionItems.get(i);
            // Only edit rows are counted; the add row is not.
            if (optionItem.type == TopicOptionAdapter.Type.EDIT){
                count ++;
            }
        }
        
        ((TopicVoteFra)listener).minOptionCount = count;
    }


    public List<TopicItem> getList() {
         // Returns null only when no adapter exists.
         if(adapter == null) return null;
        return adapter.getTopicOptions();
    }

    public String getTopicJson(){
        JSONArray jsonArray = new JSONArray();
        ArrayList<TopicItem> itemList = (ArrayList<TopicItem>) adapter.getTopicOptions();
        TopicItem item;
        int size = itemList.size();
        for (int i = 0; i < size; i++){
            item = itemList.get(i);
            // Empty names are skipped, but topic_id stays the row index. Names "A", "" and "B"
            // yield ids 0 and 2.
            if (!TextUtils.isEmpty(item.topicName)){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("topic_id",i);
                    jsonObject.put("topic_name",item.topicName);
                    jsonArray.put(jsonObject);
                }catch (JSONException e){
                    // A JSON error drops only that one entry; the rest are still returned.
                    e.printStackTrace();
                }
            }
        }
        return jsonArray.toString();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setOnOptionItemListener(OnOptionItemListener listener) {
        this.listener = listener;
    }

    public void setTopicOptionData(List<TopicItem> topicOptions) {
        adapter.items.clear();
        // A null list gives two blank edit rows followed by an add row.
        if (topicOptions == null) {
            adapter.items.add(new TopicOptionAdapter.OptionItem(TopicOptionAdapter.Type.EDIT, new TopicItem()));
            adapter.items.add(new TopicOptionAdapter.OptionItem(TopicOptionAdapter.Type.EDIT, new TopicItem()));
            adapter.items.add(new TopicOptionAdapter.OptionItem(TopicOptionAdapter.Type.ADD, ""));
            adapter.notifyDataSetChanged();
        } else {
            ArrayList<TopicOptionAdapter.OptionItem> items = new ArrayList<>();
            int size = topicOptions.size();
            for (int i = 0; i < size; i++) {
                TopicItem topicOption = topicOptions.get(i);
                items.add(new TopicOptionAdapter.OptionItem(TopicOptionAdapter.Type.EDIT, topicOption));
            }
            // The list passed in is wrapped row by row, and ensureAddItem then handles the add
            // row.
            adapter.items = items;
            adapter.ensureAddItem();
        }
    }

    public interface OnOptionItemListener {

    }
}
