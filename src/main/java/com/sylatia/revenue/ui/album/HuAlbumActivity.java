/*
 * Lets the user pick one or more photos from the device's media store, or take a new one with the
 * camera, and returns the chosen files to the caller as a parcelable list. The launch extras read
 * in readIntentArgs set the column count, the selection limit, the camera tile and the preview
 * mode before the grid and its adapter are built. requestLoad posts paged media queries to a
 * background HandlerThread, and each result is posted back to the main thread. There it is
 * appended to imageList, unless a folder switch has bumped requestId while the query ran.
 * Selections from the adapter listener, the preview screen or the camera all end in returnImages,
 * which sets the result and finishes the activity.
 */
package com.sylatia.revenue.ui.album;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.event.AppConstants;

import app.util.ActivityStack;
import app.util.DialogUtils;
import app.util.StringUtils;
import app.util2.MediaQueryUtil;
import app.util2.PermissionUtils;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.HuPhotoDirectoryAdapter;
import com.sylatia.revenue.entity.HuPhotoDirectory;
import com.sylatia.revenue.ui.base.AppBaseActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HuAlbumActivity extends AppBaseActivity implements AlbumAdapter.OnSelectionChangedListener {
    /**
     * 每页加载数量
     */
    public static final int PAGE_SIZE = 100;
    /**
     * 列表横向间距
     */
    public static final int HORIZONTAL_SPACING = 8;
    /**
     * 列表纵向间距
     */
    public static final int VERTICAL_SPACING = 8;
    /**
     * 内边距
     */
    public static final int GRID_PADDING = 5;

    /**
     * 图片最大选择数量
     */
    public int maxSize = 1;
    /**
     * 列数
     */
    public int columnCount;
    /**
     * 图片宽高
     */
    public int imageSize;

    /**
     * Selected images as HuImage objects that carry only file paths; rebuilt from a path list on
     * every selection change or preview result, and what onOkClick hands back.
     */
    public final ArrayList<HuImage> selectedImages = new ArrayList<>();

    /**
     * 已选择的图片路径
     */
    public String selectedImagePath;
    /**
     * Preselected paths in multi-select mode, later replaced by the selection returned from the
     * preview screen; null when the caller sent none.
     */
    public ArrayList<String> selectedImagePaths;
    public static String currentDirPath;

    public TextView emptyView;
    public GridView gridView;
    public LinearLayout folderPanel;
    public ListView folderListView;
    public Button chooseDirButton;

    public TextView totalCountView;
    public TextView selectedCountView;
    public Button okButton;

    public Intent intent;

    public AlbumAdapter imageAdapter;
    public HuPhotoDirectoryAdapter folderAdapter;

    public List<HuImage> imageList;
    public List<HuPhotoDirectory> folderList;

    // 图片扫描相关
    public HandlerThread scanThread;
    public Handler scanHandler;
    /**
     * Bound to the main looper so results produced on the scan thread can update views and
     * adapters.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;

    // 分页相关状态
    // 当前选中的文件夹 ID
    public int currentFolderId = 0;
    // 已加载数量（用于 OFFSET）
    public int loadedCount = 0;
    // 是否正在加载
    public boolean isLoading = false;
    // 是否还有更多数据
    public boolean hasMore = true;
    // 请求版本号，用于丢弃旧请求的结果
    public int requestId = 0;

    /**
     * Static so the path chosen before launching the camera is still readable in onCameraResult;
     * also kept in the saved state, as a new process starts with it null.
     */
    public static String cameraImagePath;
    /**
     * When true, imageList index 0 is the camera placeholder, so each grid position is one ahead
     * of the real image index.
     */
    public boolean needCamera = true;
    public boolean canPreview = true;
    /**
     * Both launchers are registered as field initializers, before the activity is created, as the
     * Activity Result API requires.
     */
    public final ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCameraResult);
    public final ActivityResultLauncher<Intent> previewLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPreviewResult);

    @Override
    public void initViews() {
        setContentView(R.layout.activity_hu_album);
        setTitleAndLeftButton(com.sylatia.haoxilib.R.string.tv_ablum);
        // readIntentArgs must run first, because the columnCount and maxSize it sets feed the
        // image size computed here and the adapter built in initData.
        readIntentArgs();
        imageSize = DialogUtils.calculateImageSize(this, columnCount, HORIZONTAL_SPACING
                , VERTICAL_SPACING, GRID_PADDING);

        emptyView = findViewById(R.id.tv_empty_view);
        gridView = findViewById(R.id.id_gridView);
        gridView.setEmptyView(emptyView);
        gridView.setNumColumns(columnCount);

        folderPanel = findViewById(R.id.ll_folder_panel);
        folderListView = findViewById(R.id.lv_folder_list);
        chooseDirButton = findViewById(R.id.id_choose_dir);

        totalCountView = findViewById(R.id.id_total_count);
        selectedCountView = findViewById(R.id.tv_selectedCount);
        selectedCountView.setVisibility(View.GONE);
        selectedCountView.setText("");
        okButton = findViewById(R.id.btn_ok);
    }

    @Override
    public void initData() {
        imageList = new ArrayList<>();
        folderList = new ArrayList<>();

        folderAdapter = new HuPhotoDirectoryAdapter(this, folderList);
        folderListView.setAdapter(folderAdapter);

        imageAdapter = new AlbumAdapter(this, imageList, maxSize, imageSize);
        // Multi-select in the adapter follows the preview flag, not maxSize.
        imageAdapter.setMultiSelect(canPreview);
        gridView.setAdapter(imageAdapter);

        // The single-select path adds the preselected path only when it is not blank.
        if (maxSize == 1) {
            if (selectedImagePath != null && StringUtils.notBlank(selectedImagePath)) {
                imageAdapter.selectedPaths.add(selectedImagePath);
            }
        } else if (!selectedImages.isEmpty()) {
            // The guard on selectedImages means this only runs when readIntentArgs found a
            // non-empty list, so selectedImagePaths is non-null here.
            imageAdapter.selectedPaths.addAll(selectedImagePaths);
        }

        imageAdapter.setOnSelectionListener(this);
        // Starts the background scan; the adapters must already exist because scan results are
        // posted straight into them.
        scanImages();
    }

    @Override
    public void initListeners() {
        okButton.setOnClickListener(this::onOkClick);
        gridView.setOnItemClickListener(this::onGridItemClick);
        folderListView.setOnItemClickListener(this::onFolderItemClick);
        chooseDirButton.setOnClickListener(this::toggleFolderPanel);
        // 设置滚动监听，实现无限滚动
        AbsListView.OnScrollListener scrollListener = new PauseOnScrollListener(ImageLoader.getInstance(), false, true);
        // Wraps PauseOnScrollListener, which pauses image loading during flings, and also watches
        // for the end of the list. With 101 items, first visible 90 and 9 visible gives 99 >= 99,
        // so the next page is requested; repeated callbacks are absorbed by the isLoading and
        // hasMore guards in requestLoad.
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 转发给内部滚动监听
                scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

                // 检测是否滚动到底部
                if (totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 2)) {
                    // 接近底部时预加载下一页
                    requestLoad(true, false);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                scrollListener.onScrollStateChanged(view, scrollState);
            }
        });
    }

    @Override
    public void onPrepareHeader() {
        super.onPrepareHeader();
    }

    /**
     * 处理点击确认保存事件
     */
    public final void onOkClick(View v) {
        if (!selectedImages.isEmpty()) {
            returnImages(selectedImages);
        } else {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 处理图片网格项点击事件
     */
    public final void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With the camera tile shown, position 0 opens the camera after a permission check, and
        // other positions shift down by one to index real images.
        if (needCamera) {
            if (position == 0) {
                if (PermissionUtils.hasPermission(this)) {
                    openCamera();
                } else {
                    PermissionUtils.requestPermission(getActivity());
                }
            } else {
                openPreview(position - 1);
            }
        } else {
            openPreview(position);
        }
    }

    public final void openPreview(int position) {
        if (canPreview) {
            // 计算当前 position 属于哪一页
            ArrayList<HuImage> newImageList = new ArrayList<>();
            int offset = needCamera ? 1 : 0;
            int total = imageList.size() - offset;
            // The window is one PAGE_SIZE page of real images containing the tapped one: with 250
            // images and position 230, firstPosition is 200 and lastPosition 250, so 50 images are
            // sent. If firstPosition reaches total, the window moves back to the last 100 images.
            int firstPosition = (position / PAGE_SIZE) * PAGE_SIZE;
            if (firstPosition >= total) {
                firstPosition = Math.max(0, total - PAGE_SIZE);
            }
            int lastPosition = Math.min(total, firstPosition + PAGE_SIZE);
            for (int i = firstPosition; i < lastPosition; i++) {
                // Adding offset skips the camera placeholder, so it never reaches the preview.
                HuImage huImage = imageList.get(i + offset);
                newImageList.add(huImage);
            }
            // The tapped image's index inside the window; 30 in the example above.
            int indexInPage = position - firstPosition;

            Intent intent = new Intent(this, ImagePagerActivity.class);
            intent.putExtra("image_index", indexInPage);
            intent.putParcelableArrayListExtra("image_urls", newImageList);
            // The current selection is sent as paths so the preview can show checks and respect
            // MAX_SIZE.
            ArrayList<String> paths = new ArrayList<>();
            for (HuImage hi : selectedImages) {
                paths.add(hi.getFilePath());
            }
            intent.putExtra("image_showcheck", true);
            intent.putStringArrayListExtra("image_selected", paths);
            intent.putExtra("MAX_SIZE", maxSize);
            previewLauncher.launch(intent);
        }
    }

    /**
     * 加载图片（支持分页加载）
     *
     * @param isLoadMore  是否是加载更多
     * @param isFirstLoad 是否首次加载
     */
    public final void requestLoad(boolean isLoadMore, boolean isFirstLoad) {
        // isLoading is cleared only on the main thread when a result arrives, so at most one query
        // is queued or running at a time.
        if (isLoading) return;
        // Load-more stops once a short page has come back; fresh loads such as a folder switch
        // always pass.
        if (isLoadMore && !hasMore) return;
        // 更新状态
        isLoading = true;

        Message request = Message.obtain();
        // onPause removes messages with this same what code, dropping queries that are queued but
        // not yet started.
        request.what = 273;
        // The two flags travel as 1 or 0 in arg1 and arg2 and are decoded in handleMessage.
        request.arg1 = isLoadMore ? 1 : 0;
        request.arg2 = isFirstLoad ? 1 : 0;
        scanHandler.sendMessage(request);
    }

    @Override
    public void onSelectionChanged(@NonNull ArrayList<String> selectedPaths) {
        // The count comes from the adapter's path list, and selectedImages is rebuilt wholesale
        // from that same list, so the two stay in step.
        selectedCountView.setText(String.valueOf(selectedPaths.size()));
        selectedImages.clear();
        List<HuImage> huImages = new HuImage().fromFilePaths(selectedPaths);
        selectedImages.addAll(huImages);
    }

    /**
     * 处理文件夹项点击事件
     */
    public final void onFolderItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Resets paging for the chosen folder. The requestId bump makes a query still running for
        // the previous folder discard its result when it arrives.
        folderPanel.setVisibility(View.GONE);
        // 选中的文件夹
        HuPhotoDirectory dir = folderList.get(position);
        int folderId = dir.getFolderId();
        // 重置状态
        currentFolderId = folderId;
        // 清空，进入文件夹后重新加载，从0开始
        loadedCount = 0;
        hasMore = true;
        requestId += 1;

        // 清空当前图片列表，准备加载新数据
        imageList.clear();
        if (needCamera) {
            // 添加“拍照”占位项
            HuImage item = new HuImage(true, R.mipmap.camera);
            imageList.add(item);
        }
        // The list is emptied and redrawn at once, so the old folder's images disappear before the
        // new page arrives.
        imageAdapter.notifyDataSetChanged();

        // 第一项为“所有图片”，currentDirPath 设为空
        if (position == 0) {
            currentDirPath = null;
        } else {
            HuImage coverImage = dir.getCoverPhoto();
            if (coverImage != null && StringUtils.notBlank(coverImage.getUri())) {
                // The directory is the parent of the cover image's URI string; a cover at
                // /a/b/c.jpg gives /a/b.
                String dirPath = new File(coverImage.getUri()).getParent();
                currentDirPath = dirPath;
            } else {
                currentDirPath = null;
            }
        }

        // If a load is still in flight, the requestLoad below returns early; the stale-result
        // check in scanImages then requests this folder's first page instead.
        chooseDirButton.setText(dir.getFolderName());

        // 加载此文件夹的图片(第一页)
        requestLoad(false, false);
    }

    /**
     * 切换文件夹面板的显示/隐藏状态
     */
    public final void toggleFolderPanel(View v) {
        Drawable drawable;
        if (folderPanel.getVisibility() == View.VISIBLE) {
            drawable = ContextCompat.getDrawable(this, R.mipmap.top_arrow);
            folderPanel.setVisibility(View.GONE);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.gf_flip_horizontal_out);
            folderPanel.setAnimation(anim);
        } else {
            drawable = ContextCompat.getDrawable(this, R.mipmap.bottom_arrow);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.gf_flip_horizontal_in);
            folderPanel.setAnimation(anim);
            folderPanel.setVisibility(View.VISIBLE);
        }
        if (drawable != null) {
            // setCompoundDrawables draws with the bounds already set on the drawable, so they are
            // set from its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            chooseDirButton.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 扫描相册图片
     * <p>
     * 在后台线程中分页查询图片，结果回到主线程更新列表。
     */
    public final void scanImages() {
        // Returns before the scan thread and handler are created, so nothing is loaded and the
        // grid shows its empty view.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {// 判断SDCard是否存在
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        // 显示进度条
        final ProgressDialog mProgressDialog = ProgressDialog.show(this, null,
                "正在加载...");
        // Kept in a field so onDestroy can dismiss it if the activity closes during a scan.
        progressDialog = mProgressDialog;
        // 初始化扫描线程，用于后台扫描图片，避免阻塞主线程
        scanThread = new HandlerThread("scanned");
        scanThread.start();

        // 清空现有数据
        imageList.clear();
        if (needCamera) {
            // 添加"拍照"占位项
            HuImage camera = new HuImage(true, R.mipmap.camera);
            imageList.add(camera);
        }

        // 重置分页状态
        currentFolderId = 0;
        loadedCount = 0;
        hasMore = true;
        requestId += 1;

        // Runs on scanThread and reads currentFolderId and loadedCount when the message is
        // handled, not when it was sent. Each message runs the optional folder query, one page
        // query and one count query in sequence.
        scanHandler = new Handler(scanThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // arg1 为 1 表示是否是加载更多，arg2 为 1 表示是否首次加载文件夹
                boolean isLoadMore = msg.arg1 == 1;
                boolean isFirstLoad = msg.arg2 == 1;

                // 记录请求时的版本号
                final int scanId = requestId;

                // 首次加载扫描文件夹列表
                List<HuPhotoDirectory> tempFolders = null;
                // Folders are queried only on the first load; later messages pass null and leave
                // folderList alone.
                if (isFirstLoad) {
                    tempFolders = MediaQueryUtil.queryFolders(HuAlbumActivity.this);
                }
                // 扫描图片列表
                List<HuImage> tempImages = MediaQueryUtil.queryImages(HuAlbumActivity.this
                        , currentFolderId, loadedCount, PAGE_SIZE);
                // 扫描图片数量
                int totalCount = MediaQueryUtil.queryImageCount(HuAlbumActivity.this
                        , currentFolderId);
                final List<HuPhotoDirectory> finalFolders = tempFolders;
                final List<HuImage> finalImages = tempImages;
                final int finalTotalCount = totalCount;
                // Runs on the main thread, where all list and paging state is changed; the
                // progress dialog is dismissed on every result.
                mainHandler.post(() -> {
                    mProgressDialog.dismiss();
                    // Cleared before the staleness check so that the retry below can pass
                    // requestLoad's guard.
                    isLoading = false;
                    // 检查请求是否过期
                    if (scanId != requestId) {
                        // 请求过期，丢弃数据
                        // 继续加载最新的数据
                        requestLoad(false, false);
                        return;
                    }
                    // 首次加载更新文件夹列表
                    if (finalFolders != null) {
                        folderList.clear();
                        folderList.addAll(finalFolders);
                        folderAdapter.notifyDataSetChanged();
                    }

                    // 非追加操作，重置图片列表(保留有可能存在的照相图片占位)
                    if (!isLoadMore) {
                        // Non-append results replace the list but re-add the camera tile so that
                        // index 0 stays the placeholder.
                        imageList.clear();
                        if (needCamera) {
                            HuImage camera = new HuImage(true, R.mipmap.camera);
                            imageList.add(camera);
                        }
                    }

                    // 追加图片列表
                    imageList.addAll(finalImages);
                    // loadedCount is the offset for the next page query. A full 100-item page
                    // keeps hasMore true; a 37-item page ends paging for this folder.
                    loadedCount += finalImages.size();
                    hasMore = finalImages.size() >= PAGE_SIZE;
                    // 通知图片适配器更新图片列表
                    imageAdapter.notifyDataSetChanged();
                    // 显示总数量
                    totalCountView.setText(getString(R.string.album_photo_count, finalTotalCount));
                });
            }
        };
        // 开始首次扫描
        requestLoad(false, true);
    }


    /**
     * 返回选中的图片给calling Activity
     */
    public void returnImages(ArrayList<HuImage> images) {
        // 返回给上一页
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads the chosen images under DATA_ARRAY.
        bundle.putParcelableArrayList("DATA_ARRAY", images);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        // 关闭Activity
        ActivityStack.getInstance().finishActivity(this);
        // 手动对内存进行回收
        System.gc();
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so that the dialog's window is not leaked with the
        // activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        if (scanThread != null) {
            // Quitting the looper drops queued scan messages; a query already running still
            // finishes.
            scanThread.quit();
        }
        System.gc();
    }

    /**
     * 解析启动相册时传过来的Intent数据
     */
    public void readIntentArgs() {
        // Defaults when extras are absent: camera tile shown, preview on, 3 columns, single
        // selection.
        intent = getIntent();
        // 是否显示相机
        needCamera = intent.getBooleanExtra("NEEDEDCAMERA", true);
        // 是否可预览大图
        canPreview = intent.getBooleanExtra("CANPREVIEW", true);
        // 列数
        columnCount = intent.getIntExtra("COLUMN_COUNT", 3);
        // 图片最大选择数量
        maxSize = intent.getIntExtra("MAX_SIZE", 1);
        // A maxSize of 0 or below reads no preselection at all.
        if (maxSize == 1) {
            // 已选中的图片
            selectedImagePath = intent.getStringExtra("SELECTED_IMAGE_PATH");
        } else if (maxSize > 1) {
            // 已选中的图片
            ArrayList<String> selectedImages = intent.getStringArrayListExtra("SELECTED_IMAGE_PATHS");
            if (selectedImages != null && !selectedImages.isEmpty()) {
                List<HuImage> huImages = new HuImage().fromFilePaths(selectedImages);
                this.selectedImages.addAll(huImages);
            }
            // The local list shadows the field: this.selectedImages gets the converted images,
            // while the field here stores the raw paths, possibly null.
            selectedImagePaths = selectedImages;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scanHandler != null) {
            // Queued scan requests are dropped while paused; a query already running still
            // delivers its result.
            scanHandler.removeMessages(273);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImagePath", cameraImagePath);
    }

    public final void openCamera() {
        // Names the file from the current milliseconds under the app's files directory, giving
        // <files dir>/<millis>.png. It is stored before launch so that onCameraResult can read it.
        String path = AppContext.getInstance().getFilesPath() + "/" + System.currentTimeMillis() + ".png";
        cameraImagePath = path;
        launchCamera(cameraImagePath);
    }

    public final void launchCamera(String path) {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(path);
        Uri fileUri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(this, AppContext.getAppPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(file);
        }
        // EXTRA_OUTPUT makes the camera app write the full image to this file instead of returning
        // a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        cameraLauncher.launch(intent);
    }

    public final void onCameraResult(ActivityResult result) {
        // A cancelled capture leaves the picker open and the selection unchanged.
        if (result.getResultCode() != RESULT_OK) {
            return;
        }
        // The photo is returned alone with only filePath set, bypassing the grid selection and
        // maxSize.
        ArrayList<HuImage> images = new ArrayList<>();
        HuImage image = new HuImage();
        image.setFilePath(cameraImagePath);
        images.add(image);
        returnImages(images);
    }

    public final void onPreviewResult(ActivityResult result) {
        if (result.getResultCode() != RESULT_OK) {
            return;
        }
        Intent data = result.getData();
        if (data == null) return;
        // The preview's returned selection replaces selectedImagePaths.
        selectedImagePaths = data.getStringArrayListExtra("image_selected");
        if (selectedImagePaths == null) return;

        selectedImages.clear();
        List<HuImage> images = new HuImage().fromFilePaths(selectedImagePaths);
        selectedImages.addAll(images);
        // A non-empty selection confirmed in the preview finishes the picker. An empty one only
        // resyncs the adapter's check marks, and the picker stays open.
        if (!selectedImages.isEmpty()) {
            returnImages(selectedImages);
        } else {
            imageAdapter.selectedPaths.clear();
            imageAdapter.selectedPaths.addAll(selectedImagePaths);
            imageAdapter.notifyDataSetChanged();
        }
    }
}
