/*
 * Shows a list of course materials with their download state. setCourseList stores the list,
 * onCreateViewHolder inflates a row and builds the two download stores, and onBindViewHolder hands
 * each entry to its holder. The holder's bindEntity reads videoUrl to pick the kind of entry and
 * looks up its download record: video records come from VodDownloadStore, while audio and file
 * records come from DownloadCoursewareManager. When no record exists it resets the row to the
 * not-started look, then passes the entry to a kind-specific binder. That binder sets the name and
 * type icon and maps a status code from 0 to 5 onto the status icon, the progress ring and the
 * error strip.
 */
package com.bradaria.course.ui.vip.newcoursedownload

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.bradaria.core.greendao.dao.CourseDownloadEntity
import com.bradaria.core.greendao.dao.DownloadCoursewareManager
import com.bradaria.core.greendao.dao.DownloadTask
import com.bradaria.core.greendao.entity.CoursewareEntity
import com.bradaria.core.ui.customView.CircleProgress
import com.bradaria.core.utils.DensityUtils
import com.bradaria.course.R
import com.bradaria.course.R.drawable.iv_course_type_download_excel
import com.bradaria.course.R.drawable.iv_course_type_download_jpg
import com.bradaria.course.R.drawable.iv_course_type_download_pdf
import com.bradaria.course.R.drawable.iv_course_type_download_png
import com.bradaria.course.R.drawable.iv_course_type_download_pptx
import com.bradaria.course.R.drawable.iv_course_type_download_txt
import com.bradaria.course.R.drawable.iv_course_type_download_word
import com.bradaria.course.R.drawable.iv_course_type_download_zip
import com.bradaria.course.R.layout.layout_download_course_item
import com.bradaria.course.R.id.iv_course_status_download
import com.bradaria.course.R.id.iv_course_type_download
import com.bradaria.course.R.id.ll_download_error
import com.bradaria.course.R.id.pb_course_status_download
import com.bradaria.course.R.id.tv_course_name_download
import com.bradaria.course.R.id.tv_progress_test
import com.bradaria.course.coursedata.VodDownloadStore
import com.bradaria.course.ui.vip.newcoursedownload.DownloadItemAdapter.DownloadItemViewHolder

/**
 * Each row has its own view type, so each position gets its own holder, built with the stores and
 * listener current at that moment.
 */
class DownloadItemAdapter : Adapter<DownloadItemViewHolder>() {
	/**
	 * Holds the caller's list itself rather than a copy, and starts empty, so the count is 0 until
	 * setCourseList runs.
	 */
	private var coursewareList: ArrayList<CoursewareEntity> = ArrayList()
	private var onItemClickListener: OnItemClickListener? = null
	/**
	 * Both stores are assigned fresh in every onCreateViewHolder call and read only there, to be
	 * passed into the new holder.
	 */
	private lateinit var indexEntityUtil: DownloadCoursewareManager
	private lateinit var vodEntityUtil: VodDownloadStore

	/**
	 * Keeps the listener and stores it was built with, so a later setOnItemClickListener or a
	 * later pair of stores never reaches an existing holder.
	 */
	class DownloadItemViewHolder(itemView: View, val onItemClickListener: OnItemClickListener?, private val indexEntityUtil: DownloadCoursewareManager
	                             , private val vodEntityUtil: VodDownloadStore) : ViewHolder(itemView) {

		/**
		 * Binds an audio entry: the name is remark plus a fixed suffix, and the status is drawn
		 * from a record found by the entry's status field.
		 */
		private fun bindAudioEntity(coursewareEntity: CoursewareEntity, downloadEntity: CourseDownloadEntity?) {
			val tvCourseName = itemView.findViewById<TextView>(tv_course_name_download)
			val scanType = "_录音"
			tvCourseName.text = coursewareEntity.remark + scanType
			val ivCourseType = itemView.findViewById<ImageView>(iv_course_type_download)
			ivCourseType.setImageResource(R.drawable.iv_course_type_download_audio)
			val ivCourseStatus = itemView.findViewById<ImageView>(iv_course_status_download)
			// The icon is tagged with the same key that bindEntity used for the record lookup.
			ivCourseStatus.tag = coursewareEntity.status
			if (ivCourseStatus.tag == coursewareEntity.status) {
				// With no record, the not-started look that bindEntity already applied is kept and
				// only the name and icon change.
				if (null == downloadEntity) {
					return
				}
				val status = downloadEntity.status
				// The nested checks act as a switch on status: 0 not started, 1 the in-progress
				// icon, 2 stopped, 3 progress ring, 4 done, 5 error icon plus the error strip.
				// Null or any other value leaves the row as it was.
				if (status == null || status != 0) {
					if (status == null || status != 1) {
						if (status == null || status != 2) {
							if (status == null || status != 3) {
								if (status == null || status != 4) {
									if (status != null && status == 5) {
										itemView.findViewById<CircleProgress>(pb_course_status_download).visibility = INVISIBLE
										itemView.findViewById<ImageView>(iv_course_status_download).visibility = VISIBLE
										itemView.findViewById<ImageView>(iv_course_status_download).setImageResource(R.drawable.status_todownload_error)
										itemView.findViewById<LinearLayout>(ll_download_error).visibility = VISIBLE
									}
								} else {
									itemView.findViewById<CircleProgress>(pb_course_status_download).visibility = INVISIBLE
									itemView.findViewById<ImageView>(iv_course_status_download).visibility = VISIBLE
									itemView.findViewById<ImageView>(iv_course_status_download).setImageResource(R.drawable.status_todownload_done)
									itemView.findViewById<LinearLayout>(ll_download_error).visibility = GONE
								}
							} else {
								// For status 3, endPos and size must be non-null. A record with
								// endPos 512 and size 2048 gives 512 * 100 / 2048 = 25f on the
								// ring. A size of 0 skips the update, so the ring shows whatever
								// value it last held.
								if (downloadEntity.size != 0L) {
									itemView.findViewById<CircleProgress>(pb_course_status_download).setProgress((downloadEntity.endPos!! * 100.toFloat() / downloadEntity.size!!))
								}
								itemView.findViewById<CircleProgress>(pb_course_status_download).visibility = VISIBLE
								itemView.findViewById<ImageView>(iv_course_status_download).visibility = INVISIBLE
								itemView.findViewById<LinearLayout>(ll_download_error).visibility = GONE
							}
						} else {
							itemView.findViewById<CircleProgress>(pb_course_status_download).visibility = INVISIBLE
							itemView.findViewById<ImageView>(iv_course_status_download).visibility = VISIBLE
							itemView.findViewById<ImageView>(iv_course_status_download).setImageResource(R.drawable.status_todownload_stop)
							itemView.findViewById<LinearLayout>(ll_download_error).visibility = GONE
						}
					} else {
						itemView.findViewById<CircleProgress>(pb_course_status_download).visibility = INVISIBLE
						itemView.findViewById<ImageView>(iv_course_status_download).visibility = VISIBLE
						itemView.findViewById<ImageView>(iv_course_status_download).setImageResource(R.drawable.status_todownload_ing)
						itemView.findViewById<LinearLayout>(ll_download_error).visibility = GONE
					}
				} else {
					itemView.findViewById<CircleProgress>(pb_course_status_download).visibility = INVISIBLE
					itemView.findViewById<ImageView>(iv_course_status_download).visibility = VISIBLE
					itemView.findViewById<ImageView>(iv_course_status_download).setImageResource(R.drawable.status_todownload_not_start)
					itemView.findViewById<LinearLayout>(ll_download_error).visibility = GONE
				}
			}
		}

		/**
		 * Binds a packaged-datum or courseware entry, naming it from startTime and choosing the
		 * type icon from that text's extension.
		 */
		private fun bindFileEntity(coursewareEntity: CoursewareEntity, downloadEntity: CourseDownloadEntity?) {
			val tvCourseName = itemView.findViewById<TextView>(tv_course_name_download)
			tvCourseName.text = if (coursewareEntity.isDownloadable) coursewareEntity.startTime else coursewareEntity.startTime
			// Only the last dot counts, so "notes.v2.pdf" gives "pdf".
			val i = coursewareEntity.startTime.lastIndexOf(".")
			// A name with no dot (-1) or whose only dot is its first character (0) skips the
			// lookup and gets the pdf icon.
			if (i > 0) {
				// The match is case-sensitive, so "Slides.PPTX" yields "PPTX", which falls to the
				// else branch and gets the pdf icon.
				val type = coursewareEntity.startTime.substring(i + 1, coursewareEntity.startTime.length)
				val ivCourseType = itemView.findViewById<ImageView>(iv_course_type_download)
				// Several extensions share one icon: doc and docx use word, ppt and pptx use pptx,
				// xls and xlsx use excel, and zip and rar use zip. Any unlisted extension,
				// including an empty one from a trailing dot, gets pdf.
				when (type) {
					"pdf" -> ivCourseType.setImageResource(iv_course_type_download_pdf)
					"ppt" -> ivCourseType.setImageResource(iv_course_type_download_pptx)
					"doc" -> ivCourseType.setImageResource(iv_course_type_download_word)
					"docx" -> ivCourseType.setImageResource(iv_course_type_download_word)
					"pptx" -> ivCourseType.setImageResource(iv_course_type_download_pptx)
					"xls" -> ivCourseType.setImageResource(iv_course_type_download_excel)
					"xlsx" -> ivCourseType.setImageResource(iv_course_type_download_excel)
					"zip" -> ivCourseType.setImageResource(iv_course_type_download_zip)
					"jpg" -> ivCourseType.setImageResource(iv_course_type_download_jpg)
					"png" -> ivCourseType.setImageResource(iv_course_type_download_png)
					"txt" -> ivCourseType.setImageResource(iv_course_type_download_txt)
					"rar" -> ivCourseType.setImageResource(iv_course_type_download_zip)
					else -> {
						ivCourseType.setImageResource(iv_course_type_download_pdf)
					}
				}
			} else {
				val ivCourseType = itemView.findViewById<ImageView>(iv_course_type_download)
				ivCourseType.setImageResource(iv_course_type_download_pdf)
			}
			val ivCourseStatus = itemView.findViewById<ImageView>(iv_course_status_download)
			// endTime is the key this row's record was looked up by in bindEntity, and the icon
			// carries it as its tag.
			ivCourseStatus.tag = coursewareEntity.endTime
			if (ivCourseStatus.tag == coursewareEntity.endTime) {
				// With no record, the not-started look set in bindEntity stays.
				if (null == downloadEntity) {
					return
				}
				val status = downloadEntity.status
				// Uses the same status mapping as bindAudioEntity: 0 through 5 choose the look,
				// and null or any other value changes nothing.
				if (status == null || status != 0) {
					if (status == null || status != 1) {
						if (status == null || status != 2) {
							if (status == null || status != 3) {
								if (status == null || status != 4) {
									if (status != null && status == 5) {
										itemView.findViewById<CircleProgress>(pb_course_status_download).visibility = INVISIBLE
										itemView.findViewById<ImageView>(iv_course_status_download).visibility = VISIBLE
										itemView.findViewById<ImageView>(iv_course_status_download).setImageResource(R.drawable.status_todownload_error)
										itemView.findViewById<LinearLayout>(ll_download_error).visibility = VISIBLE
									}
								} else {
									itemView.findViewById<CircleProgress>(pb_course_status_download).visibility = INVISIBLE
									itemView.findViewById<ImageView>(iv_course_status_download).visibility = VISIBLE
									itemView.findViewById<ImageView>(iv_course_status_download).setImageResource(R.drawable.status_todownload_done)
									itemView.findViewById<LinearLayout>(ll_download_error).visibility = GONE
								}
							} else {
								// Same progress rule as for audio: endPos 300 and size 1200 put
								// 25f on the ring, and a zero size leaves the ring's old value.
								if (downloadEntity.size != 0L) {

									itemView.findViewById<CircleProgress>(pb_course_status_download).setProgress((downloadEntity.endPos!! * 100.toFloat() / downloadEntity.size!!))
								}
								itemView.findViewById<CircleProgress>(pb_course_status_download).visibility = VISIBLE
								itemView.findViewById<ImageView>(iv_course_status_download).visibility = INVISIBLE
								itemView.findViewById<LinearLayout>(ll_download_error).visibility = GONE
							}
						} else {
							itemView.findViewById<CircleProgress>(pb_course_status_download).visibility = INVISIBLE
							itemView.findViewById<ImageView>(iv_course_status_download).visibility = VISIBLE
							itemView.findViewById<ImageView>(iv_course_status_download).setImageResource(R.drawable.status_todownload_stop)
							itemView.findViewById<LinearLayout>(ll_download_error).visibility = GONE
						}
					} else {
						itemView.findViewById<CircleProgress>(pb_course_status_download).visibility = INVISIBLE
						itemView.findViewById<ImageView>(iv_course_status_download).visibility = VISIBLE
						itemView.findViewById<ImageView>(iv_course_status_download).setImageResource(R.drawable.status_todownload_ing)
						itemView.findViewById<LinearLayout>(ll_download_error).visibility = GONE
					}
				} else {
					itemView.findViewById<CircleProgress>(pb_course_status_download).visibility = INVISIBLE
					itemView.findViewById<ImageView>(iv_course_status_download).visibility = VISIBLE
					itemView.findViewById<ImageView>(iv_course_status_download).setImageResource(R.drawable.status_todownload_not_start)
					itemView.findViewById<LinearLayout>(ll_download_error).visibility = GONE
				}
			}
		}

		/**
		 * Binds a video entry from a DownloadTask, whose nStatus uses the same 0 to 5 codes as the
		 * file records.
		 */
		@SuppressLint("SetTextI18n")
		private fun bindVideoEntity(coursewareEntity: CoursewareEntity, downloadTask: DownloadTask?) {
			val tvCourseName = itemView.findViewById<TextView>(tv_course_name_download)
			val type: String
			// The suffix depends only on isDownloadable; the base name is authorName.
			type = if (coursewareEntity.isDownloadable) {
				"_精华"
			} else {
				"_视频"
			}
			tvCourseName.text = coursewareEntity.authorName + type
			val ivCourseType = itemView.findViewById<ImageView>(iv_course_type_download)
			ivCourseType.setImageResource(R.drawable.iv_course_type_download_video)
			val ivCourseStatus = itemView.findViewById<ImageView>(iv_course_status_download)
			ivCourseStatus.tag = coursewareEntity.coursewareId
			if (ivCourseStatus.tag == coursewareEntity.coursewareId) {
				// With no task, bindEntity has already set the not-started look, so only the name
				// and icon are updated.
				if (null == downloadTask) {
					return
				}
				// Branch order does not matter here because each code is matched exactly, and a
				// code outside 0 to 5 leaves the status views untouched.
				when (downloadTask.nStatus) {
					0 -> {
						itemView.findViewById<CircleProgress>(pb_course_status_download).visibility = INVISIBLE
						itemView.findViewById<ImageView>(iv_course_status_download).visibility = VISIBLE
						itemView.findViewById<ImageView>(iv_course_status_download).setImageResource(R.drawable.status_todownload_not_start)
						itemView.findViewById<LinearLayout>(ll_download_error).visibility = GONE
					}
					1 -> {
						itemView.findViewById<CircleProgress>(pb_course_status_download).visibility = INVISIBLE
						itemView.findViewById<ImageView>(iv_course_status_download).visibility = VISIBLE
						itemView.findViewById<ImageView>(iv_course_status_download).setImageResource(R.drawable.status_todownload_ing)
						itemView.findViewById<LinearLayout>(ll_download_error).visibility = GONE
					}
					3 -> {
						itemView.findViewById<CircleProgress>(pb_course_status_download).visibility = VISIBLE
						itemView.findViewById<ImageView>(iv_course_status_download).visibility = INVISIBLE
						itemView.findViewById<LinearLayout>(ll_download_error).visibility = GONE
						// For providers whose name contains "baijia", the ring is shown but not
						// given a new value, so it keeps its previous value. Other providers take
						// nPercent directly, for example 40 gives 40f.
						if (!downloadTask.liveProvider.contains("baijia")) {
							itemView.findViewById<CircleProgress>(pb_course_status_download).setProgress(downloadTask.nPercent.toFloat(), false)
						}
					}
					2 -> {
						itemView.findViewById<CircleProgress>(pb_course_status_download).visibility = INVISIBLE
						itemView.findViewById<ImageView>(iv_course_status_download).visibility = VISIBLE
						itemView.findViewById<ImageView>(iv_course_status_download).setImageResource(R.drawable.status_todownload_stop)
						itemView.findViewById<LinearLayout>(ll_download_error).visibility = GONE
					}
					4 -> {
						// Writes "100" into the progress text view when the download is done.
						itemView.findViewById<TextView>(tv_progress_test).text = 100.toString() + ""
						itemView.findViewById<CircleProgress>(pb_course_status_download).visibility = INVISIBLE
						itemView.findViewById<ImageView>(iv_course_status_download).visibility = VISIBLE
						itemView.findViewById<ImageView>(iv_course_status_download).setImageResource(R.drawable.status_todownload_done)
						itemView.findViewById<LinearLayout>(ll_download_error).visibility = GONE
					}
					5 -> {
						itemView.findViewById<CircleProgress>(pb_course_status_download).visibility = INVISIBLE
						itemView.findViewById<ImageView>(iv_course_status_download).visibility = VISIBLE
						itemView.findViewById<ImageView>(iv_course_status_download).setImageResource(R.drawable.status_todownload_error)
						itemView.findViewById<LinearLayout>(ll_download_error).visibility = VISIBLE
					}
				}
			}
		}

		/**
		 * Entry point from onBindViewHolder. videoUrl selects the kind, with "video", "audio",
		 * "packagedatum" and "courseware" handled. Any other value binds no name, icon or status,
		 * though the click listener is still attached.
		 */
		fun bindEntity(coursewareEntity: CoursewareEntity) {
			when (coursewareEntity.videoUrl) {
				"video" -> {
					val downloadTask = vodEntityUtil.findByDownloadId(coursewareEntity.coursewareId)
					if (null == downloadTask) {
						// Resets the status views before binding, because the kind-specific binder
						// returns early when there is no record and would otherwise leave earlier
						// state on screen.
						itemView.findViewById<CircleProgress>(pb_course_status_download).visibility = INVISIBLE
						itemView.findViewById<ImageView>(iv_course_status_download).visibility = VISIBLE
						itemView.findViewById<ImageView>(iv_course_status_download).setImageResource(R.drawable.status_todownload_not_start)
						itemView.findViewById<LinearLayout>(ll_download_error).visibility = GONE
					}
					bindVideoEntity(coursewareEntity, downloadTask)
				}
				"audio" -> {
					// Audio records are found by the entry's status field, which bindAudioEntity
					// also uses as the icon tag.
					val downloadEntity = indexEntityUtil.getByBundleId(coursewareEntity.status)
					if (null == downloadEntity) {
						itemView.findViewById<CircleProgress>(pb_course_status_download).visibility = INVISIBLE
						itemView.findViewById<ImageView>(iv_course_status_download).visibility = VISIBLE
						itemView.findViewById<ImageView>(iv_course_status_download).setImageResource(R.drawable.status_todownload_not_start)
						itemView.findViewById<LinearLayout>(ll_download_error).visibility = GONE
					}
					bindAudioEntity(coursewareEntity, downloadEntity)
				}
				"packagedatum" -> {
					// Packaged-datum and courseware entries both look up their record by endTime
					// and share bindFileEntity.
					val downloadEntity = indexEntityUtil.getByFilePath(coursewareEntity.endTime)
					if (null == downloadEntity) {
						itemView.findViewById<CircleProgress>(pb_course_status_download).visibility = INVISIBLE
						itemView.findViewById<ImageView>(iv_course_status_download).visibility = VISIBLE
						itemView.findViewById<ImageView>(iv_course_status_download).setImageResource(R.drawable.status_todownload_not_start)
						itemView.findViewById<LinearLayout>(ll_download_error).visibility = GONE
					}
					bindFileEntity(coursewareEntity, downloadEntity)
				}
				"courseware" -> {
					val downloadEntity = indexEntityUtil.getByFilePath(coursewareEntity.endTime)
					if (null == downloadEntity) {
						itemView.findViewById<CircleProgress>(pb_course_status_download).visibility = INVISIBLE
						itemView.findViewById<ImageView>(iv_course_status_download).visibility = VISIBLE
						itemView.findViewById<ImageView>(iv_course_status_download).setImageResource(R.drawable.status_todownload_not_start)
						itemView.findViewById<LinearLayout>(ll_download_error).visibility = GONE
					}
					bindFileEntity(coursewareEntity, downloadEntity)
				}
			}
			// A new click listener replaces the old one on every bind, so it always reports the
			// entry bound last.
			itemView.setOnClickListener {
				// The click reaches the listener only when DensityUtils.isClickAllowed returns
				// true.
				if (DensityUtils.isClickAllowed()) {
					// Passes the vertical centre of the clicked item
					onItemClickListener?.onItemClick(coursewareEntity, itemView.bottom - itemView.measuredHeight / 2)
				}
			}
		}

	}


	/**
	 * Swaps in the caller's list and redraws every row, since notifyDataSetChanged carries no
	 * detail on what changed.
	 */
	fun setCourseList(courseList: ArrayList<CoursewareEntity>) {
		coursewareList = courseList
		notifyDataSetChanged()
	}


	/**
	 * Position must be within coursewareList, which getItemCount guarantees while the list is not
	 * changed behind the adapter.
	 */
	override fun onBindViewHolder(holder: DownloadItemViewHolder, position: Int) {
		holder.bindEntity(coursewareList[position])
	}

	override fun getItemCount(): Int {
		return coursewareList.size
	}

	/**
	 * Returning the position gives every row a distinct view type, so holders are not shared
	 * between positions and onCreateViewHolder runs once per row.
	 */
	override fun getItemViewType(position: Int): Int {
		return position
	}

	/**
	 * Called once per row because of the per-position view type. Each call builds new stores from
	 * the parent's context, overwrites both fields and hands the new pair to the holder.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadItemViewHolder {
		indexEntityUtil = DownloadCoursewareManager(parent.context)
		vodEntityUtil = VodDownloadStore(parent.context)
		return DownloadItemViewHolder(LayoutInflater.from(parent.context).inflate(layout_download_course_item, parent, false), onItemClickListener, indexEntityUtil, vodEntityUtil)
	}

	/**
	 * y is the clicked row's vertical centre in its parent: with bottom 600 and measured height
	 * 120, y = 600 - 60 = 540.
	 */
	interface OnItemClickListener {
		fun onItemClick(coursewareEntity: CoursewareEntity, y: Int)
	}

	/**
	 * Must be called before rows are created, because each holder copies the listener when it is
	 * built and never reads this field again.
	 */
	fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
		this.onItemClickListener = onItemClickListener
	}
}
