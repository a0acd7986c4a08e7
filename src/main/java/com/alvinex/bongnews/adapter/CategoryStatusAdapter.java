/*
 * Binds a list of categories to RecyclerView rows. onCreateViewHolder inflates item_category, and
 * CategoryHolder looks up the title view and the circular image once per row. onBindViewHolder
 * then fills those views for each position. The adapter keeps the list it is given by reference,
 * so later changes to that list show only after the adapter is notified.
 */
package com.alvinex.bongnews.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvinex.bongnews.R;
import com.alvinex.bongnews.entity.Category;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The horizontal row of categories at the top of the main list.
 */
public class CategoryStatusAdapter extends RecyclerView.Adapter<CategoryStatusAdapter.CategoryHolder> {
    private final List<Category> categoryList;
    private final Activity activity;

    public CategoryStatusAdapter(List<Category> categoryList, Activity activity) {
        this.categoryList = categoryList;
        this.activity = activity;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's own layout params apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new CategoryHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        holder.text_view_item_category_title.setText(categoryList.get(position).getTitle());
        // Picasso gets the application context, so its requests do not hold the activity. The
        // profile drawable shows while the image loads and also when it fails.
        Picasso.with(activity.getApplicationContext()).load(categoryList.get(position).getImage())
                .placeholder(R.drawable.profile)
                .error(R.drawable.profile)
                .into(holder.circle_view_item_category);
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {
        private final TextView text_view_item_category_title;
        private final CircleImageView circle_view_item_category;

        public CategoryHolder(View itemView) {
            super(itemView);
            // The lookups run once per holder, so rebinding a recycled row only sets text and
            // image.
            text_view_item_category_title = (TextView) itemView.findViewById(R.id.text_view_item_category_title);
            circle_view_item_category = (CircleImageView) itemView.findViewById(R.id.circle_view_item_category);
        }
    }
}
