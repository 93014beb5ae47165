/*
 * Maps numeric page ids to constant-style names for the statistics calls that PageBase makes when
 * a page enters and closes. Any unlisted id gets a fallback name, so the result is never null.
 */
package com.seltalin.main.page;

public class PageIdNames {
    public static String getPageName(int pageId) {
        String name = null;
        // The cases are not in numeric order; for example, 3 maps to LOCK_IMAGE_FILE_PAGE and 12
        // to FIND_PW_PAGE.
        switch (pageId) {
        // -2 is PageParam's default pageId, so a page whose id was never set reports INVALID_ID.
        case -2:
            name = "INVALID_ID";
            break;
        case 0:
            name = "SPLASH_PAGE";
            break;
        case 1:
            name = "LOGIN_PAGE";
            break;
        case 2:
            name = "NORMAL_IMAGE_FOLDER_PAGE";
            break;
        case 4:
            name = "NORMAL_IMAGE_FILE_PAGE";
            break;
        case 6:
            name = "LOCK_FOLDER_PAGE";
            break;
        case 5:
            name = "NORMAL_IMAGE_VIEWER_PAGE";
            break;
        case 3:
            name = "LOCK_IMAGE_FILE_PAGE";
            break;
        case 12:
            name = "FIND_PW_PAGE";
            break;
        case 7:
            name = "LOCK_FAIL_PAGE";
            break;
        case 8:
            name = "UNLOCK_FAIL_PAGE";
            break;
        case 9:
            name = "OTHER_OPEN_IMAGE_REQ_PAGE";
            break;
        case 10:
            name = "SELECT_FOLDER_PAGE";
            break;
        case 11:
            name = "MORE_PAGE";
            break;
        case 13:
            name = "FEEDBACK_PAGE";
            break;
        case 14:
            name = "AD_PAGE";
            break;
        case 15:
            name = "NORMAL_IMAGE_FOLDER_SELECT_IMAGE_PAGE";
            break;
        case 16:
            name = "GUIDE_PAGE";
            break;
        case 17:
            name = "GUIDE_CHECK_PAGE";
            break;
        case 18:
            name = "NORMAL_IMAGE_FILE_SELECT_IMAGE_PAGE";
            break;
        case 19:
            name = "LOGIN_TO_LOCK_DIALOG";
            break;
        case 20:
            name = "LOCK_FOLDER_ADD_FOLDER_DIALOG";
            break;
        case 21:
            name = "LOCK_IMAGE_VIEWER_PAGE";
            break;
        case 22:
            name = "CHANGE_PW_DIALOG";
            break;
        case 23:
            name = "RATE_DIALOG";
            break;


        // Any id outside -2 and 0 to 23, such as -1 or 24, ends here.
        default:
            name = "UNKOWN_ID";
            break;
        }

        return name;
    }
}
