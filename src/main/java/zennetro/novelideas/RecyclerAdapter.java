package zennetro.novelideas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

// Recyclerview Adapter
class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    // Properties
    private List<RowArray> titles, copyList;
    private LayoutInflater mInflater;
    private Context context;
    private SQLiteDBHelper sqLiteDBHelper;

    // data is passed into the constructor
    RecyclerAdapter(Context context, List<RowArray> data, SQLiteDBHelper sqLiteDBHelper) {
        this.mInflater = LayoutInflater.from(context);
        // titles is the caller's own list, not a copy, so filter, addItem and the delete option
        // all change that list too.
        this.titles = data;
        // copyList keeps every row whatever filter is active, and filter rebuilds titles from it.
        this.copyList = new ArrayList<>();
        this.copyList.addAll(data);
        this.context = context;
        this.sqLiteDBHelper = sqLiteDBHelper;
    }

    // inflates the row layout from xml when needed
    @Override
    public RecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textview in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Recycler CardView Click Listener
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddIdea.class);
                intent.putExtra("isEdit", true);
                // The position is read when the click happens, not taken from onBindViewHolder,
                // because inserts and removals shift rows without rebinding them.
                intent.putExtra("id", titles.get(holder.getAdapterPosition()).getId());

                // This is an index into titles as currently filtered, so it matches editItem only
                // while the same filter is active.
                intent.putExtra("position", holder.getAdapterPosition());

                ((Activity) context).startActivityForResult(intent, 1);
            }
        });

        // Recycler CardView LongClick Listener
        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // setups the menu popup on an item
                PopupMenu popupMenu = new PopupMenu(context, view);
                popupMenu.inflate(R.menu.popup_menu);
                popupMenu.setGravity(Gravity.CENTER);

                // Popup Menu click Handling
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {
                            // Delete Option
                            case R.id.action_delete:
                                // The position is read when the menu item is chosen, for the same
                                // reason as in the click listener.
                                int removedPosition = holder.getAdapterPosition();
                                RowArray removedRow = titles.get(removedPosition);
                                // The database row is deleted by its _id before either list
                                // changes.
                                sqLiteDBHelper.deleteRow(removedRow.getId());
                                titles.remove(removedPosition);
                                // copyList may be ordered differently while a filter is active
                                copyList.remove(removedRow);

                                // A single-item removal keeps the other rows' positions valid
                                // without rebinding the whole list.
                                notifyItemRemoved(removedPosition);
                                break;

                            // Share option
                            case R.id.action_share:
                                RowArray row = titles.get(holder.getAdapterPosition());
                                String title = row.getTitle();
                                String genre = row.getGenre();
                                String format = row.getFormat();
                                String description = row.getDesc();
                                String shareText = "My Novel Idea:\n\nTitle: " + title +
                                        "\nGenre: " + genre +
                                        "\nFormat: " + format +
                                        "\nDescription: " + description;

                                // Intent for sharing text
                                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                                sharingIntent.setType("text/plain");
                                context.startActivity(sharingIntent);
                                break;

                            default:
                                break;
                        }

                        // Every menu click is reported as handled, including unknown items.
                        return true;
                    }
                });

                popupMenu.show();

                // Returning true consumes the long click, so the ordinary click listener does not
                // also open the editor.
                return true;
            }
        });

        holder.titleText.setText(titles.get(position).getTitle());
        holder.genreText.setText(titles.get(position).getGenre());


    }

    // total number of rows
    @Override
    public int getItemCount() {
        return titles.size();
    }


    // stores and recycles views as they are scrolled off screen
    class ViewHolder extends RecyclerView.ViewHolder {

        // Properties
        TextView titleText, genreText;
        CardView cardView;

        // Constructor
        ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.titleText);
            genreText = itemView.findViewById(R.id.genreText);
            cardView = itemView.findViewById(R.id.cardView);

        }

    }

    // convenience method for getting the item at a position
    public RowArray getItem(int position) {
        return titles.get(position);
    }

    // Method that search by title the Recyclerview
    void filter(String text) {
        // An empty query restores all rows in copyList order. Otherwise only rows whose title
        // contains the text, ignoring case, are kept.
        titles.clear();
        if (text.isEmpty())
            titles.addAll(copyList);
        else {
            for (RowArray row : copyList) {
                if (row.getTitle().toLowerCase().contains(text.toLowerCase()))
                    this.titles.add(row);
            }
        }
        notifyDataSetChanged();
    }

    // Method to add a new item to Recyclerview
    void addItem(RowArray rowItem) {
        // Rows are added at the front of both lists to match the newest-first order from
        // getTitles.
        this.titles.add(0, rowItem);
        this.copyList.add(0, rowItem);
        notifyItemInserted(0);
    }

    // Method to edit a item in the Recyclerview
    void editItem(int position, String novelTitle, String novelGenre) {
        // copyList holds the same row objects as titles, so this updates both lists
        titles.get(position).setTitle(novelTitle);
        titles.get(position).setGenre(novelGenre);

        // position must be an index into titles as currently filtered.
        notifyItemChanged(position);
    }
}
