/*
 * Binds RSSItem objects to RecyclerView rows built from the layout passed in. A tap becomes an
 * Intent to DescriptionActivity that carries the item's fields plus the current section title. The
 * list is held by reference, so its contents at bind time decide what each row shows.
 */
package id.gits.themarketeers.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import id.gits.themarketeers.DescriptionActivity;
import id.gits.themarketeers.MainActivity;
import id.gits.themarketeers.R;
import id.gits.themarketeers.RSS2Parser.RSSItem;

import java.util.List;

/**
 * Lists feed items, each row showing the title and one line with author and date. A tap on a row
 * opens the article in DescriptionActivity.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private List<RSSItem> items;
    private int rowLayout;
    private Context context;

    public NewsAdapter(List<RSSItem> items, int rowLayout, Context context) {
        this.items = items;
        this.rowLayout = rowLayout;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(rowLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RSSItem item = items.get(position);
        // This is plain string concatenation, so a missing creator or date shows as the word null.
        // For Budi and a Tuesday date it gives "Budi | Tue, 08 Dec 2026 09:30:00 +0000", and the
        // same string goes into both the row and the intent.
        final String authorNdate = item.creator + " | " + item.pubDate;
        holder.title.setText(item.title);
        holder.authorNdate.setText(authorNdate);
        // A new listener is set on every bind, so a recycled row always opens the item it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DescriptionActivity.class);
                // The section title is read from MainActivity.titleG when the row is tapped, not
                // when it is bound.
                intent.putExtra("kategori", MainActivity.titleG);
                intent.putExtra("title", item.title);
                intent.putExtra("authorNdate", authorNdate);
                intent.putExtra("content", item.content);
                intent.putExtra("url", item.link);
                // A null image is passed on as null, and the description page then leaves out its
                // image tag.
                intent.putExtra("image", item.image);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView authorNdate;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            authorNdate = (TextView) itemView.findViewById(R.id.authorNdate);
        }
    }
}
