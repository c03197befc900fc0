/*
 * Lists songs to pick from, loaded either from SongDbHelper history or from a scan of local files,
 * and reports a tapped song to an optional MusicChoosedListener. Each update method replaces the
 * whole songs list and redraws all rows. A tap is passed on only if the song's file still exists;
 * otherwise a toast asks the user to pick another file.
 */
package com.pelmevex.app126437.newforum.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.qianfanyun.base.util.FileUtils

import com.pelmevex.app126437.R
import com.pelmevex.app126437.util.LocalSongScanner
import com.qianfanyun.base.BaseView
import com.wangjing.dbhelper.model.SongEntity

import db.SongDbHelper

import datetime.TimeUtils

class ChooseMusicAdapter(var mContext: Context) :
    RecyclerView.Adapter<ChooseMusicAdapter.ChooseMusicHolder>() {
    /**
     * Nullable; getItemCount treats null and empty the same way and returns 0.
     */
    private var songs: ArrayList<SongEntity>? = ArrayList<SongEntity>()
    private var listener: MusicChoosedListener? = null
    override fun getItemCount(): Int {
        return if (songs != null && songs?.isNotEmpty() == true) songs?.size!! else 0
    }

    interface MusicChoosedListener {
        fun musicChoose(song: SongEntity)
    }

    fun setMusicLisener(listener: MusicChoosedListener) {
        this.listener = listener
    }

    fun updateHistroySongs() {
        // The cast requires getHistorySongs to return an ArrayList.
        songs = SongDbHelper.getHistorySongs() as ArrayList<SongEntity>
        notifyDataSetChanged()
    }

    fun updateLocalSongs() {
        //扫描本地歌曲并展示
        MediaScannerConnection.scanFile(
            mContext,
            arrayOf<String>(Environment.getExternalStorageDirectory().absolutePath),
            null,
            null
        )
        songs = LocalSongScanner.scanLocalSongs(mContext)
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ChooseMusicHolder, position: Int) {
        val song = songs!![position]
        holder.tvMusicName.text = "" + song.title
        holder.tvMusicDesc.text = song.singer + "-" + song.title
        holder.tvTime.text = TimeUtils.formatTime(song.duration)
        // Hides the divider under the last row only; with 3 songs, position 2 has no divider.
        if (position == songs!!.size - 1) {
            holder.divider.visibility = View.GONE
        } else {
            holder.divider.visibility = View.VISIBLE
        }
        holder.itemView.setOnClickListener {
            // The file is checked when it is tapped, not when the row is bound, so a file deleted
            // after the list was built is still caught.
            if (!FileUtils.isFileExists(song.filePath)) {
                Toast.makeText(mContext, "该文件已被删除，请选择其他文件", Toast.LENGTH_SHORT).show()
            } else {
                listener?.let {
                    listener?.musicChoose(song)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseMusicHolder {
        val inflate =
            LayoutInflater.from(mContext).inflate(R.layout.item_music_info, parent, false)
        return ChooseMusicHolder(inflate)
    }

    class ChooseMusicHolder(view: View) : BaseView(view) {
        var tvMusicName: TextView = getView(R.id.tv_music_name) as TextView
        var tvMusicDesc: TextView = getView(R.id.tv_music_desc) as TextView
        var divider: View = getView(R.id.divider) as View
        var tvTime: TextView = getView(R.id.tv_time) as TextView
    }

}
