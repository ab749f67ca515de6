// The SCO data the app stores for a course: each element the player restores, as <name>value</name>.
var STORED_ELEMENTS = [['lesson_location', 'cmi__core__lesson_location'], ['lesson_status', 'cmi__core__lesson_status'],
    ['raw', 'cmi__core__score__raw'], ['max', 'cmi__core__score__max'], ['min', 'cmi__core__score__min'],
    ['total_time', 'cmi__core__total_time'], ['exit', 'cmi__core__exit'], ['session_time', 'cmi__core__session_time'],
    ['suspend_data', 'cmi__suspend_data'], ['launch_data', 'cmi__launch_data'], ['comments', 'cmi__comments'],
    ['comments_from_lms', 'cmi__comments_from_lms'], ['mastery_score', 'cmi__student_data__mastery_score'],
    ['max_time_allowed', 'cmi__student_data__max_time_allowed'],
    ['time_limit_action', 'cmi__student_data__time_limit_action'], ['_count', 'cmi__objectives___count']];

function scoDataText(sco) {
    var text = '';
    for (var i = 0; i < STORED_ELEMENTS.length; i++) {
        var value = String(sco[STORED_ELEMENTS[i][1]]).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;');
        text += '<' + STORED_ELEMENTS[i][0] + '>' + value + '</' + STORED_ELEMENTS[i][0] + '>';
    }
    return text;
}

// Hands the SCO data to the app (its UpdateScoData bridge), which stores it in the course track.
function storeScoData(sco) {
    if (window.UpdateScoData) {
        UpdateScoData.updatedata(scoDataText(sco));
    }
}
