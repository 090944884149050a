package app.scoring;

import androidx.activity.result.ActivityResultCallback;

import com.telmerex.www.tennis.ui.Radio;

import java.util.Map;

/** Answer to the media permission request: once granted, the phone's media are imported. */
public final class PickerCallback implements ActivityResultCallback<Map<String, Boolean>> {
	public final int kind;
	public final Radio radio;

	public PickerCallback(int kind, Radio radio) {
		this.kind = kind;
		this.radio = radio;
	}

	@Override
	public void onActivityResult(Map<String, Boolean> result) {
		if (Boolean.TRUE.equals(result.get(DatabaseHelper.PERMISSIONS[1]))) {
			radio.scanMediaFiles();
		}
	}
}
