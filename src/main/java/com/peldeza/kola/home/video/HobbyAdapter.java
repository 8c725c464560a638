/*
 * Feeds a list of UserHobby entries to a RecyclerView, one row per entry with an image and a
 * title. Entries with id -1 get a fixed local icon; others load their image over the network with
 * Picasso. Selected entries get an accent-coloured title. A tap is passed to an optional listener
 * along with the row's position.
 */
package com.peldeza.kola.home.video;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.datalayer.interest.model.UserHobby;
import com.peldeza.kola.news.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HobbyAdapter extends RecyclerView.Adapter<HobbyAdapter.ViewHolder> {

  private List<UserHobby> hobbies;
  private Context context;
  private OnHobbyClickListener listener;

  public HobbyAdapter(Context context, List<UserHobby> hobbies) {
    this.context = context;
    this.hobbies = hobbies;
  }

  public void setOnHobbyClickListener(OnHobbyClickListener listener) {
    this.listener = listener;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View itemView = inflater.inflate(R.layout.item_hobby, parent, false);
    return new ViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    final UserHobby hobby = hobbies.get(position);

    // Id -1 marks an entry that has no remote image, and it is given the bundled search icon
    // instead.
    if (hobby.getId() != -1) {
      // Uri.encode keeps the listed characters as they are, so URL separators and existing
      // %-escapes survive. Other characters are percent-encoded, so "a b.jpg" becomes "a%20b.jpg".
      String urlEnc = Uri.encode(hobby.getImgUrl(), "@#&=*+-_.,:!?()/~\'%");

      // Each image is scaled and centre-cropped to 200 by 200 pixels before it is put into the
      // row's ImageView.
      Picasso.with(context)
          .load(urlEnc)
          .resize(200, 200)
          .centerCrop()
          .into(holder.imgHobby);
    } else {
      holder.imgHobby.setImageResource(R.mipmap.ic_search_video);
    }

    holder.tvTitle.setText(hobby.getHobby());
    // Both branches set a colour because holders are recycled. Without the else, a row reused for
    // an unselected hobby would keep the accent colour.
    if (hobby.isSelected()) {
      holder.tvTitle.setTextColor(context.getResources().getColor(R.color.colorAccent));
    } else {
      holder.tvTitle.setTextColor(Color.BLACK);
    }

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is read when the tap happens, so one set after binding still applies. The
        // position, though, is the one captured at bind time.
        if (listener != null) {
          listener.onHobbyClick(hobby, position);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return hobbies.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imgHobby) ImageView imgHobby;
    @BindView(R.id.tvTitle) TextView tvTitle;

    public ViewHolder(View itemView) {
      super(itemView);
      // ButterKnife.bind fills imgHobby and tvTitle from itemView before the holder is used in
      // onBindViewHolder.
      ButterKnife.bind(this, itemView);
    }
  }

  public interface OnHobbyClickListener {
    void onHobbyClick(UserHobby hobby, int position);
  }
}
