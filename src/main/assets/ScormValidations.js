// Checks a value the SCO sets against the SCORM 1.2 vocabularies; returns the error code, '0' when valid.
var READ_ONLY = ['cmi._version', 'cmi.core.student_id', 'cmi.core.student_name', 'cmi.core.credit', 'cmi.core.entry',
    'cmi.core.total_time', 'cmi.core.lesson_mode', 'cmi.launch_data', 'cmi.comments_from_lms',
    'cmi.student_data.mastery_score', 'cmi.student_data.max_time_allowed', 'cmi.student_data.time_limit_action',
    'cmi.objectives._count'];
var WRITE_ONLY = ['cmi.core.exit', 'cmi.core.session_time'];

function validateValue(element, value) {
    if (READ_ONLY.indexOf(element) >= 0) return '403';
    if (!(scoProperty(element) in new CSCO())) return '401';
    if (element === 'cmi.core.lesson_status'
            && ['passed', 'completed', 'failed', 'incomplete', 'browsed'].indexOf(value) < 0) return '405';
    if (element === 'cmi.core.exit' && ['time-out', 'suspend', 'logout', ''].indexOf(value) < 0) return '405';
    if (element.indexOf('cmi.core.score.') === 0 && value !== '' && (isNaN(value) || value < 0 || value > 100)) return '405';
    if (element === 'cmi.core.session_time' && !/^\d{2,4}:\d{2}:\d{2}(\.\d{1,2})?$/.test(value)) return '405';
    return '0';
}
